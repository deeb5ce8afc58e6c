package com.alvotia.core;

/** The three upload channels (errors, events, critical events) and their databases, as named by CommonSdkDescriptor. */
public final class SdkConfigProvider {
    private static final int DATABASE_VERSION = 1;

    private SdkConfigProvider() {
    }

    public static SdkConfig3 primary() {
        return new SdkConfig3(ActionNames.DATABASE.firstName(), ActionNames.DATABASE.firstName(), DATABASE_VERSION);
    }

    public static SdkConfig3 secondary() {
        return new SdkConfig3(ActionNames.DATABASE.secondName(), ActionNames.DATABASE.secondName(), DATABASE_VERSION);
    }

    public static SdkConfig3 tertiary() {
        return new SdkConfig3(ActionNames.DATABASE.thirdName(), ActionNames.DATABASE.thirdName(), DATABASE_VERSION);
    }
}
