package com.alvotia;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ConsentTypes {
    // The SDK's own consent types; types outside this set are tracked through ConsentSet.knownTypes.
    public static final Set<String> ALL = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "location", "events", "installed_apps")));

    private ConsentTypes() {
    }
}
