package com.alvotia.core;

/**
 * Sends the SDK's events (see {@link EventManager}).
 */
public interface RequestDispatcher {
    void start();

    void scheduleFlush();

    void sendEvent(SessionData info, FetchCallback callback);

    void sendEventWithOptions(SessionData info, SendOptions options, FetchCallback callback);

    Listener getUploadListener();
}
