package com.alvotia.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers an upload carries: the queue it comes from and whether the app was in the foreground.
 */
public final class RequestHeaders {
    public static final String TAG = "X-Upload-Queue";
    public static final String SOURCE = "X-Upload-Source";

    private RequestHeaders() {
    }

    public static Map<String, String> create(String tag, String source) {
        Map<String, String> headers = new HashMap<>();
        headers.put(TAG, tag);
        headers.put(SOURCE, source);
        return headers;
    }
}
