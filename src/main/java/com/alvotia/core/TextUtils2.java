package com.alvotia.core;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public final class TextUtils2 {

    private TextUtils2() {}

    /**
     * Return the Jaccard similarity of two sets.  Keep in mind that Jaccard similarity is 0 if
     * the sets are disjoint and 1 if they are equal.
     *
     * @param s1 The first set.
     * @param s2 The second set.
     * @param <T> The set type.
     * @return The jaccard similarity between two sets.
     */
    public static <T> float jaccardSimilarity(Set<T> s1, Set<T> s2) {
        Set<T> intersection = intersect(s1, s2);
        int unionSize = s1.size() + s2.size() - intersection.size();
        if (unionSize != 0) {
            return (float) intersection.size() / unionSize;
        }
        return 0.0f;
    }

    /**
     * Generate a random string of the specified length.
     *
     * @param length The length of the string to generate.
     * @return The specified string.
     */
    public static String randomString(int length) {
        StringBuilder b = new StringBuilder();
        SecureRandom random = new SecureRandom();
        String alphaNum = "abcdefghijklmnopqrstuvwxyz1234567890";
        while (b.length() < length) {
            b.append(alphaNum.charAt((int) (random.nextFloat() * alphaNum.length())));
        }
        return b.toString();
    }

    /**
     * Returns the intersection of two sets.
     *
     * @param s1 The first set.
     * @param s2 The second set.
     * @param <T> The set type.
     * @return The intersection of the two sets.
     */
    private static <T> Set<T> intersect(Set<T> s1, Set<T> s2) {
        Set<T> intersection = new HashSet<>(s1);
        intersection.retainAll(s2);
        return intersection;
    }

    public static boolean equalsSafe(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    public static boolean containsAny(String value, List<String> toLook) {
        for (String valueToLook : toLook) {
            if (value.contains(valueToLook)) {
                return true;
            }
        }

        return false;
    }

}
