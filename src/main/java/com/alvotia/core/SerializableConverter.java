/*
 * Turns a list of StringPairs into nested ArrayLists of strings, which are Serializable, so the
 * pairs can go where only Serializable values are accepted.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SerializableConverter {
    private SerializableConverter() {
    }

    /** Each pair becomes a two-element list [first, second]. */
    public static Serializable toSerializable(List<StringPair> pairs) {
        // A null list stays null, and an empty list gives an empty list.
        if (pairs == null) {
            return null;
        }
        ArrayList<ArrayList<String>> result = new ArrayList<>(pairs.size());
        for (StringPair pair : pairs) {
            result.add(new ArrayList<>(Arrays.asList(pair.getFirst(), pair.getSecond())));
        }
        return result;
    }
}
