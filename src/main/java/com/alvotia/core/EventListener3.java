package com.alvotia.core;

/** Result of a remote configuration fetch. */
public interface EventListener3 {
    void onError(BaseException error);

    void onResult(TimedPayload result);
}
