/*
 * Answers runtime-permission questions against the application context held by ContextHolder.
 * locationMode is filled either by the LocationModeEvent listener, once register() hands the
 * subscription to the event bus, or by setBackgroundMode. The two location-access checks depend on
 * that mode. "BACKGROUND" also needs background access unless a stored setting turns it off on API
 * 29+. "FOREGROUND" needs only a foreground permission. Any other value, including null, yields
 * false.
 */
package com.alvotia.core;

import android.Manifest;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class PermissionChecker implements PermissionCheck {

    /**
     * Stays null until an event arrives or setBackgroundMode runs, and while it is null
     * hasAnyLocationAccess and hasFineLocationAccess both return false.
     */
    public String locationMode;
    private final EventBus registry;
    private final ConfigStore settings;
    private static final boolean ENABLED = true;
    private static final String ACTIVITY_RECOGNITION_PERMISSION = "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
    private static final String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public EventRegistration<LocationModeEvent> subscription;

    private boolean isBackgroundBlocked() {
        // The background requirement is waived only when the stored flag is false and the device
        // runs API 29 or above. The flag defaults to true when unset.
        return !settings.getBoolean(StringConstants11.stringConstant194, ENABLED) && SdkChecks.isApi29OrAbove();
    }

    public PermissionChecker(Context context, EventBus registry, ConfigStore settings) {
        // The context is stored in ContextHolder rather than in a field, because hasPermission
        // reads the application context from there.
        ContextHolder.init(context);
        this.registry = registry;
        this.settings = settings;
        // Creating the subscription does not subscribe it; events reach this listener only after
        // register().
        this.subscription = new EventRegistration<>(SdkSteps.EVENTS, PermissionChecker.class.getSimpleName(), new EventListener<LocationModeEvent>() {
            @Override
            public void onEvent(LocationModeEvent event) {
                locationMode = event.getLocationMode();
            }
        });
    }

    @Override
    public boolean hasReceiveBootPermission() {
        return hasPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED);
    }

    @Override
    public void register() {
        registry.register(LocationModeEvent.class, subscription);
    }

    @Override
    public boolean hasPermission(String permission) {
        return SdkChecks.hasPermission(ContextHolder.getAppContext(), permission);
    }

    @Override
    public boolean hasFineLocation() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public List<String> getDeclaredPermissions() {
        String[] permissions = Features.getDeviceInfoProvider().getNames();
        // A null name array becomes a null list, which hasBackgroundLocationDeclared treats as not
        // declared.
        return permissions != null ? Arrays.asList(permissions) : null;
    }

    @Override
    public boolean isPermissionOk(String permission) {
        // Below API 23 permissions are granted at install time, so this returns true there without
        // checking.
        return !SdkChecks.isApi23OrAbove() || hasPermission(permission);
    }

    @Override
    public boolean hasChangeWifiState() {
        return hasPermission(Manifest.permission.CHANGE_WIFI_STATE);
    }

    @Override
    public boolean hasBackgroundLocationDeclared() {
        List<String> permissions = getDeclaredPermissions();
        return permissions != null && permissions.contains(BACKGROUND_LOCATION_PERMISSION);
    }

    @Override
    public boolean hasBluetoothConnect() {
        return SdkChecks.isApi31OrAbove() && hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
    }

    @Override
    public boolean hasCoarseLocation() {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public boolean hasAnyLocationAccess() {
        // Trace on API 30 with the setting unset: "BACKGROUND" needs fine or coarse location plus
        // ACCESS_BACKGROUND_LOCATION. With the setting stored as false, fine or coarse alone is
        // enough.
        if ("BACKGROUND".equals(locationMode)) {
            if (isBackgroundBlocked()) {
                return hasLocationPermission();
            } else {
                return hasLocationPermission() && hasBackgroundLocationAccess();
            }
        } else if ("FOREGROUND".equals(locationMode)) {
            return hasLocationPermission();
        } else {
            return false;
        }
    }

    @Override
    public boolean hasFineLocationAccess() {
        if ("BACKGROUND".equals(locationMode)) {
            if (isBackgroundBlocked()) {
                return hasFineLocation();
            } else {
                return hasFineLocation() && hasBackgroundLocationAccess();
            }
        } else if ("FOREGROUND".equals(locationMode)) {
            return hasFineLocation();
        }
        return false;
    }

    @Override
    public boolean hasBackgroundLocationAccess() {
        if (SdkChecks.isApi29OrAbove()) {
            return hasPermission(BACKGROUND_LOCATION_PERMISSION);
        } else {
            // Before API 29 background location is not a separate runtime grant, so background
            // access means the permission name appears in the declared list and a foreground
            // location permission is held.
            return hasBackgroundLocationDeclared() && hasLocationPermission();
        }
    }

    @Override
    public void setBackgroundMode() {
        this.locationMode = "BACKGROUND";
    }

    @Override
    public boolean hasBluetoothPermissions() {
        // API 31+ checks the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT, and older levels check
        // BLUETOOTH and BLUETOOTH_ADMIN; both members of the pair must be held.
        return SdkChecks.isApi31OrAbove()
                ? hasPermission(Manifest.permission.BLUETOOTH_SCAN) && hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
                : hasPermission(Manifest.permission.BLUETOOTH) &&
                hasPermission(Manifest.permission.BLUETOOTH_ADMIN);
    }

    @Override
    public boolean hasBluetoothScan() {
        return SdkChecks.isApi31OrAbove() && hasPermission(Manifest.permission.BLUETOOTH_SCAN);
    }

    @Override
    public boolean hasLocationPermission() {
        return hasFineLocation() || hasCoarseLocation();
    }

    @Override
    public boolean hasActivityRecognition() {
        if (SdkChecks.isApi29OrAbove()) {
            // On API 29+ both the Play services activity-recognition permission and the platform
            // ACTIVITY_RECOGNITION must be granted. Earlier levels check only the Play services
            // one.
            return hasPermission(ACTIVITY_RECOGNITION_PERMISSION) &&
                    hasPermission(Manifest.permission.ACTIVITY_RECOGNITION);
        } else {
            return hasPermission(ACTIVITY_RECOGNITION_PERMISSION);
        }
    }

    @Override
    public boolean hasReadExternalStorage() {
        return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public boolean hasWifiStatePermission() {
        return hasPermission(Manifest.permission.ACCESS_WIFI_STATE);
    }
}
