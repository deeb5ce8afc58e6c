package com.alvotia.core;

import org.json.JSONObject;

/**
 * Settings a request runs with; parses a failed response's JSON body into the error reported.
 */
public class ConfigA implements ErrorParser {

    // The server's JSON error body becomes the message of the reported exception.
    @Override
    public BaseException parse(JSONObject json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return new UrlException(json.toString());
    }
}
