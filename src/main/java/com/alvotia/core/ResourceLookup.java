/*
 * Looks up the running app's own Android resources by name and type through one shared instance
 * created on first use. The static entry points go through getInstance, which keeps reusing that
 * instance until reset clears it. resolve returns values only for string and bool resources, while
 * hasResource just checks that an identifier exists.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ResourceLookup {

    @Tracked
    private static final AtomicReference<ResourceLookup> instance = new AtomicReference<>();

    /**
     * After this, the next static call builds a fresh instance.
     */
    public static void reset() {
        instance.set(null);
    }

    public static boolean resourceExists(final Context context, final String name, final String type) {
        return getInstance().hasResource(context, name, type);
    }

    /**
     * If two threads race here, both may build an instance, but compareAndSet stores only the
     * first, and both return the stored one.
     */
    private static ResourceLookup getInstance() {
        final AtomicReference<ResourceLookup> reference = instance;
        ResourceLookup lookup = reference.get();
        if (lookup == null) {
            reference.compareAndSet(null, new ResourceLookup());
            lookup = reference.get();
        }
        return lookup;
    }

    public static Map<String, Object> resolveResources(final Context context, final Map<String, String> resources) {
        return getInstance().resolve(context, resources);
    }

    @NonNull
    public Map<String, Object> resolve(final Context context, final Map<String, String> resources) {
        final Resources resourcesObj = context.getResources();
        // Lookups use the context's own package name, so only resources of the running app are
        // found.
        final String packageName = context.getPackageName();
        final Map<String, Object> foundResources = new HashMap<>();

        for (final Map.Entry<String, String> entry : resources.entrySet()) {
            final String name = entry.getKey();
            final String type = entry.getValue();
            final int resourceId = resourcesObj.getIdentifier(name, type, packageName);
            // getIdentifier returns 0 when nothing matches, so missing names are left out of the
            // result.
            if (resourceId > 0) {
                switch (type) {
                    case "string":
                        foundResources.put(name, resourcesObj.getString(resourceId));
                        break;

                    case "bool":
                        foundResources.put(name, resourcesObj.getBoolean(resourceId));
                        break;

                    // Resources of other types are found but not read, so they never appear in the
                    // map. Example: {"app_name":"string","accent":"color"} gives at most app_name.
                    default:
                        break;
                }
            }
        }

        return foundResources;
    }

    public boolean hasResource(final Context context, final String name, final String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName()) > 0;
    }
}
