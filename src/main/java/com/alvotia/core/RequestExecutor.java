package com.alvotia.core;

import java.util.Map;

/**
 * Sends a payload with the given request and headers; the answer comes back through the callback.
 */
public interface RequestExecutor<T> {
    void execute(RequestContext requestContext, HttpRequest httpRequest, ResponseCallback<T> responseCallback, Map<String, String> requestHeaders);
}
