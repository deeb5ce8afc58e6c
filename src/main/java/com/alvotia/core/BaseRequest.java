/*
 * Abstract base for a request whose execute builds a RequestConfig and whose parse turns response
 * bytes into T, carrying a ConfigA, a ConnectionListener and an enabled flag.
 */
package com.alvotia.core;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

public abstract class BaseRequest<T> {
    private ConfigA config;
    private boolean enabled = true;
    private ConnectionListener handler;

    public BaseRequest() {
    }

    public BaseRequest(ConfigA config) {
        this();
        this.config = config;
    }

    public abstract RequestConfig execute() throws ValidationException, JsonParseException, IOException, GeneralSecurityException, JSONException;

    public abstract T parse(byte[] data);

    /**
     * One-way: nothing in this class sets enabled back to true.
     */
    public void disable() {
        this.enabled = false;
    }

    public void setConfig(ConfigA cfg) {
        this.config = cfg;
    }

    public void setHandler(ConnectionListener handler) {
        this.handler = handler;
    }

    public void setHook(SignalSnapshot4 hook) {
    }

    public FallbackHandler<?> getFallback() {
        return null;
    }

    public ConnectionListener getHandler() {
        return this.handler;
    }

    /**
     * getFallback returns null here, so canRun is false unless a subclass overrides it to return a
     * non-null handler.
     */
    public boolean canRun() {
        return this.enabled && getFallback() != null;
    }

    public final ConfigA getConfig() {
        return this.config;
    }
}
