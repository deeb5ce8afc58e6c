package com.alvotia.core;

import java.util.Set;

public final class SetHelper {
    private SetHelper() {
    }

    /** @return true when both sets are given and share at least one value */
    public static boolean intersect(Set<String> first, Set<String> second) {
        if (first == null || second == null) {
            return false;
        }
        for (String value : first) {
            if (second.contains(value)) {
                return true;
            }
        }
        return false;
    }
}
