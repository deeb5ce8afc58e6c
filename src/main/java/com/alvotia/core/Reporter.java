package com.alvotia.core;

import java.util.Map;

/**
 * Holds the report fields (app, device and session facts) that each upload request carries with its
 * events, and builds that request's payload (see {@link EventManager}).
 */
public interface Reporter extends BatchBuilder {
    void fill(Map<String, Object> fields);
}
