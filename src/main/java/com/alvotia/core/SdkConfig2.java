/*
 * Process-wide SDK settings held in static state: build constants, an installation id, an on/off
 * switch, and a replaceable instance whose isActive answers isReady.
 */
package com.alvotia.core;

import java.util.UUID;

public class SdkConfig2 {
    public static final boolean ENABLED = true;
    public static final int VERSION_CODE = 61900;
    public static final String VERSION_NAME = "6.19.0";
    /**
     * Random UUID generated once when the class initialises and not stored anywhere here, so a new
     * process gets a new value.
     */
    public static final String INSTALLATION_ID = UUID.randomUUID().toString();
    public static final boolean DEBUG = false;
    private static final int LEVEL = 2;
    private static SdkConfig2 instance = new SdkConfig2();

    private static boolean enabled = true;

    private SdkConfig2() {

    }

    public static boolean isTestMode() {
        return false;
    }

    /**
     * Swapping in another instance changes what isReady reports; resetInstance restores the
     * default, whose isActive returns true.
     */
    public static void setInstance(SdkConfig2 sdkConfig) {
        instance = sdkConfig;
    }

    public static void setEnabled(boolean enabled) {
        SdkConfig2.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isReady() {
        return instance.isActive();
    }

    public static void resetInstance() {
        instance = new SdkConfig2();
    }

    public boolean isActive() {
        return true;
    }
}
