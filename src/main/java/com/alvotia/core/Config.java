package com.alvotia.core;

/**
 * Provides the context of the device and the app that every request and event carries.
 */
public interface Config {

    NetworkState2 getNetworkState();

    EventContext getRequestParams();

    EventContext getRequestParams(boolean checkPermissions);
}
