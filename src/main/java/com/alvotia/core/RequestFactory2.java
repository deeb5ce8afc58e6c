package com.alvotia.core;

/**
 * Turns an event posted on the bus into the request that sends it; null where no request is made.
 */
public interface RequestFactory2 {

    SessionData buildRequest(Event event);
}
