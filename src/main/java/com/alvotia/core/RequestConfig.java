/*
 * Mutable description of one HTTP request: context, method, URL, headers, an optional body and an
 * SdkStatus policy. It is seeded from an HttpRequest; afterwards URL, headers, body and policy can
 * change, while context and method stay fixed. The body is kept as bytes, with a flag recording
 * whether it came from a JSONObject.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class RequestConfig {
    @NonNull
    private final Context context;
    private final String method;
    @Nullable
    private String url;
    @Nullable
    private HashMap<String, String> headers;
    @Nullable
    private SdkStatus policy;
    @Nullable
    private byte[] payload;
    private boolean jsonPayload;

    public RequestConfig(@NonNull Context context, @NonNull HttpRequest request) {
        SdkChecks.checkNotNull(context);
        this.context = context;
        // This fresh map is replaced straight away by setHeaders below, which may set headers to
        // null; putHeader creates a new map in that case.
        this.headers = new HashMap<>();
        // Starts disabled, so isPolicyEnabled and hasDefaultPolicy return false until setPolicy is
        // called.
        this.policy = SdkStatus.disabled();
        setHeaders(request.getHeaders());
        method = request.getMethod();
        url = request.getUrl();
    }

    public RequestConfig(@NonNull Context context, @Nullable String url) {
        // The 0 is passed to HttpRequest as given, and the method is taken from that request.
        this(context, new HttpRequest(0, url));
    }

    public String getPayloadText() throws UnsupportedEncodingException {
        // Throws NullPointerException when no payload has been set.
        return new String(payload, "UTF-8");
    }

    @NonNull
    public RequestConfig setHeaders(@Nullable HashMap<String, String> headers) {
        // Stores the map reference itself, so putHeader writes into the caller's map.
        this.headers = headers;
        return this;
    }

    public void setPolicy(@Nullable SdkStatus policy) {
        this.policy = policy;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void putHeader(@NonNull String key, @Nullable String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    public void setPayload(@Nullable JSONObject payload) throws UnsupportedEncodingException {
        // A null JSONObject clears the body but still marks it as JSON.
        this.payload = payload != null ? payload.toString().getBytes("UTF-8") : null;
        this.jsonPayload = true;
    }

    public void setPayload(@Nullable byte[] payload) {
        this.payload = payload;
        this.jsonPayload = false;
    }

    @Nullable
    public byte[] getPayload() {
        return payload;
    }

    @Nullable
    public SdkStatus getPolicy() {
        return policy;
    }

    public boolean isJsonPayload() {
        return jsonPayload;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    @Nullable
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public boolean hasDefaultPolicy() {
        // Needs status DEFAULT and a non-null policy payload; a DEFAULT policy without a payload
        // counts as enabled but not as default.
        return policy != null &&
                policy.getStatus() == SdkStatus.Status.DEFAULT &&
                policy.getPayload() != null;
    }

    public boolean isPolicyEnabled() {
        return policy != null && policy.getStatus() != SdkStatus.Status.DISABLED;
    }
}
