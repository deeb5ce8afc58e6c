package com.alvotia.core;

/** Fetches the remote configuration changed since lastFetchTime; the body arrives signed when encrypted is set. */
public interface ConfigApi {
    void fetch(long lastFetchTime, boolean encrypted, ResponseCallback<byte[]> callback);
}
