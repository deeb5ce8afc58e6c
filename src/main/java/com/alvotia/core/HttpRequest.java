package com.alvotia.core;

import java.util.HashMap;

/**
 * Method, URL and default headers of a request. The method is given by number: 0 GET, 1 POST, 2 PUT,
 * 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH.
 */
public class HttpRequest {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    private final int method;
    private final String url;
    private final HashMap<String, String> headers = new HashMap<>();

    public HttpRequest(int method, String url) {
        if (method < 0 || method >= METHODS.length) {
            throw new IllegalArgumentException("Unknown method " + method);
        }
        this.method = method;
        this.url = url;
    }

    public String getMethod() {
        return METHODS[method];
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getHeaders() {
        return new HashMap<>(headers);
    }
}
