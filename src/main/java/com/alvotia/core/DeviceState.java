/*
 * Carries the settings of a RequestOptions in plain public fields so they can be written to JSON
 * and restored later. The options constructor copies each setting out, storing the response type
 * by class name and the callback as a copied map. getOptions runs the reverse through
 * RequestOptions.Builder and loads the class again by that name. Reading and writing the JSON goes
 * through StateJson, which works on these same fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceState implements JsonConvertible {
    public int maxRetries;
    public long timeoutMillis;
    public long connectTimeoutMillis;
    public long cacheAgeMillis;
    public String responseTypeName;
    public String tag;
    public String url;
    public Map<String, Object> attributes;
    public int priority;
    public int threadCount;
    public boolean retryOnFailure;
    public Long deadlineMillis;
    public boolean cacheEnabled;
    public boolean verbose;

    public DeviceState() {
        // Empty Constructor for JSON.
    }

    public DeviceState(@NonNull RequestOptions options) {
        maxRetries = options.getMaxRetries();
        timeoutMillis = options.getTimeoutMillis();
        connectTimeoutMillis = options.getConnectTimeoutMillis();
        cacheAgeMillis = options.getCacheAgeMillis();
        // A Class cannot go into JSON, so only its name is kept; getOptions turns it back into a
        // Class with Class.forName.
        responseTypeName = options.getResponseType() != null ? options.getResponseType().getName() : null;
        tag = options.getTag();
        url = options.getUrl();
        // The callback's map is copied into a new HashMap, so later changes to that map do not
        // show up here; a null callback stays null.
        attributes = options.getCallback() != null ? new HashMap<>(options.getCallback().getMap()) : null;
        priority = options.getPriority();
        threadCount = options.getThreadCount();
        retryOnFailure = options.isRetryOnFailure();
        deadlineMillis = options.getDeadlineMillis();
        cacheEnabled = options.isCacheEnabled();
        verbose = options.isVerbose();
    }

    /** The request options this state holds; null when its class cannot be loaded. */
    public RequestOptions getOptions() {
        // A null name leaves the response type null and still builds options; only a stored name
        // that no longer resolves makes the whole result null.
        Class<?> responseType = null;
        if (responseTypeName != null) {
            try {
                responseType = Class.forName(responseTypeName);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        // Each field goes back through its matching builder setter; attributes are wrapped in a
        // new AttributeMap rather than the original callback object.
        return new RequestOptions.Builder()
                .withMaxRetries(maxRetries)
                .withTimeoutMillis(timeoutMillis)
                .withConnectTimeoutMillis(connectTimeoutMillis)
                .withCacheAgeMillis(cacheAgeMillis)
                .withResponseType(responseType)
                .withTag(tag)
                .withUrl(url)
                .withCallback(attributes != null ? new AttributeMap(attributes) : null)
                .withPriority(priority)
                .withThreadCount(threadCount)
                .withRetryOnFailure(retryOnFailure)
                .withDeadlineMillis(deadlineMillis)
                .withCacheEnabled(cacheEnabled)
                .withVerbose(verbose)
                .build();
    }

    /**
     * DeviceStateJson-style delegation: StateJson reads the object into this instance's fields,
     * and toJson builds the object from them.
     */
    @Override public void fromJson(JSONObject json) throws JsonParseException {
        StateJson.fromJson(this, json);
    }

    @Override public JSONObject toJson() throws JsonParseException {
        return StateJson.toJson(this);
    }
}
