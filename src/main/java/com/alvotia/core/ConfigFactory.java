package com.alvotia.core;

/**
 * The channels of {@link EventManager}: events and critical events (see {@link SdkConfigProvider}).
 */
public final class ConfigFactory {
    // The events endpoint: there is no default, whoever hosts the SDK sets it.
    public static volatile String eventsUrl = "";

    private ConfigFactory() {
    }

    public static ChannelConfig createMainConfig() {
        return new ChannelConfig(SdkConfigProvider.secondary(), ServerUrl.or(eventsUrl));
    }

    public static ChannelConfig createSecondaryConfig() {
        return new ChannelConfig(SdkConfigProvider.tertiary(), ServerUrl.or(eventsUrl));
    }
}
