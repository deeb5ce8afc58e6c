package com.alvotia.core;

import org.json.JSONObject;

/**
 * Turns the JSON body of a failed response into the exception to report, or null to use the default.
 */
public interface ErrorParser {
    BaseException parse(JSONObject json);
}
