package com.alvotia.core;

import java.util.List;

/**
 * Turns the events of a batch into the payload of one upload request, or null when they cannot be sent.
 */
public interface BatchBuilder {
    RequestContext build(List<SignalSnapshot> events, boolean backgroundMode) throws Exception;
}
