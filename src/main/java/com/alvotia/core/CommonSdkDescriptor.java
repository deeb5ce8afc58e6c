/*
 * Describes the common SDK module through fixed constants: its name, description, database names,
 * required component class names and one shared SdkStarter. Every getter returns the same static
 * object on each call, so all descriptor instances share these values.
 */
package com.alvotia.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

@Keep
public class CommonSdkDescriptor implements SdkDescriptor {

    public static final String NAME = "common";
    private static final String DESCRIPTION = "Acme Common SDK";
    private static final SdkStarter INITIALIZER = new SdkStarter();
    /**
     * Arrays.asList gives fixed-size lists, so callers can replace elements, but adding or
     * removing throws UnsupportedOperationException.
     */
    private static final List<String> DATABASE_NAMES = Arrays.asList(
            ActionNames.DATABASE.firstName(),
            ActionNames.DATABASE.secondName(),
            ActionNames.DATABASE.thirdName()
    );
    /**
     * Fully qualified class names held as strings; renaming or moving any of these classes
     * requires updating this list by hand.
     */
    private static final List<String> REQUIRED_COMPONENTS = Arrays.asList(
            "com.alvotia.core.AlvotiaCommonReceiver",
            "com.alvotia.core.CommonReceiverJobService",
            "com.alvotia.core.AlarmHelperReceiver",
            "com.alvotia.core.JobTriggeredService"
    );

    @Override
    @NonNull
    public List<String> getDatabaseNames() {
        return DATABASE_NAMES;
    }

    @Override
    public String getDescription() {
        return DESCRIPTION;
    }

    @Override
    public SdkInitializer getInitializer() {
        return INITIALIZER;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public List<String> getRequiredComponents() {
        return REQUIRED_COMPONENTS;
    }
}
