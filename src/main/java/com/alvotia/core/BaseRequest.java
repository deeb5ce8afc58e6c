package com.alvotia.core;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

public abstract class BaseRequest<T> {
    private RequestOptions config;
    private boolean enabled = true;
    private ConnectionListener handler;

    public BaseRequest() {
    }

    public BaseRequest(RequestOptions config) {
        this();
        this.config = config;
    }

    public abstract RequestConfig execute() throws ValidationException, JsonParseException, IOException, GeneralSecurityException, JSONException;

    public abstract T parse(byte[] data);

    public void disable() {
        this.enabled = false;
    }

    public void setConfig(RequestOptions cfg) {
        this.config = cfg;
    }

    public void setHandler(ConnectionListener handler) {
        this.handler = handler;
    }

    public void setHook(SignalSnapshot hook) {
    }

    public Fallback<?> getFallback() {
        return null;
    }

    public ConnectionListener getHandler() {
        return this.handler;
    }

    public boolean canRun() {
        return this.enabled && getFallback() != null;
    }

    public final RequestOptions getConfig() {
        return this.config;
    }
}
