/*
 * Describes the location module through SdkDescriptor: a fixed name and description, the database
 * names taken from Actions, the component class names it requires, and one shared GeofenceSetup
 * initializer. The lists come from Arrays.asList and are returned directly, so every caller shares
 * the same fixed-size lists.
 */
package com.alvotia.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

@Keep
public class LocationSdkDescriptor implements SdkDescriptor {

    public static final String NAME = "location";
    private static final String DESCRIPTION = "Acme Location SDK";
    private static final List<String> DATABASE_NAMES = Arrays.asList(
            Actions.MAIN_DATABASE.getName(),
            Actions.VISITS_DATABASE.getName()
    );
    /**
     * Class names kept as strings; nothing here loads or checks them.
     */
    private static final List<String> REQUIRED_COMPONENTS = Arrays.asList(
            "com.alvotia.core.LocationService",
            "com.alvotia.core.LocationJobService",
            "com.alvotia.core.LocationReceiverJobService",
            "com.alvotia.core.LocationReceiver"
    );

    /**
     * One static instance, so every getInitializer call returns the same object.
     */
    private final static GeofenceSetup INITIALIZER = new GeofenceSetup();

    @Override
    public String getName() {
        return NAME;
    }

    @NonNull
    @Override
    public List<String> getDatabaseNames() {
        return DATABASE_NAMES;
    }

    @Override
    public SdkInitializer getInitializer() {
        return INITIALIZER;
    }

    @Override
    public String getDescription() {
        return DESCRIPTION;
    }

    @Override
    public List<String> getRequiredComponents() {
        return REQUIRED_COMPONENTS;
    }
}
