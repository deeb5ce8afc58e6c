package com.alvotia.core;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of encoded ids collected at one time, sent by a sensor event.
 */
public class Payload {
    private final Set<String> values;

    public Payload(Set<String> values) {
        this.values = values;
    }

    public Set<String> getValues() {
        return values != null ? new HashSet<>(values) : null;
    }
}
