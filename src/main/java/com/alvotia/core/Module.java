package com.alvotia.core;

/** The SDK's runtime configuration: the main, background and fallback SdkConfig built from the remote settings. */
public interface Module {
    SdkConfig getMainConfig();

    SdkConfig getFallbackConfig();

    SdkConfig getBackgroundConfig();

    void register();

    void publishMainConfig();
}
