/*
 * Lazily created singleton that maps each SdkKind to a SdkDescriptor instantiated by reflection
 * from a fixed class name. A kind whose class is missing or cannot be instantiated is left out of
 * the map, so getDescriptor can return null and getSdkNames lists only the descriptors that
 * loaded. getKinds, by contrast, always returns all three kinds.
 */
package com.alvotia.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class SdkDescriptorRegistry {
    private static final String COMMON_DESCRIPTOR_CLASS = "com.alvotia.core.CommonSdkDescriptor";
    private static final String LOCATION_DESCRIPTOR_CLASS = "com.alvotia.core.LocationSdkDescriptor";
    private static final String INLOCO_DESCRIPTOR_CLASS = "com.alvotia.inl.InlocoSdkDescriptor";

    private static final AtomicReference<SdkDescriptorRegistry> INSTANCE = new AtomicReference<>();
    private static final List<SdkKind> KINDS = Arrays.asList(SdkKind.COMMON, SdkKind.LOCATION, SdkKind.INLOCO);
    private final Map<SdkKind, SdkDescriptor> descriptors = new HashMap<>();

    private SdkDescriptorRegistry() {
        registerDescriptor(SdkKind.COMMON, COMMON_DESCRIPTOR_CLASS);
        registerDescriptor(SdkKind.LOCATION, LOCATION_DESCRIPTOR_CLASS);
        registerDescriptor(SdkKind.INLOCO, INLOCO_DESCRIPTOR_CLASS);
    }

    private void registerDescriptor(SdkDescriptorRegistry.SdkKind kind, String className) {
        try {
            // Needs an accessible no-argument constructor or the kind is skipped; a class that is
            // not a SdkDescriptor makes asSubclass throw ClassCastException, which is not caught
            // here.
            descriptors.put(kind, Class.forName(className).asSubclass(SdkDescriptor.class).newInstance());
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException ignored) {}
    }

    public static SdkDescriptorRegistry getInstance() {
        SdkDescriptorRegistry instance = INSTANCE.get();
        if (instance == null) {
            // Concurrent first callers may each build a registry, but compareAndSet stores only
            // one and the rest are discarded, so every caller returns the same instance.
            INSTANCE.compareAndSet(null, new SdkDescriptorRegistry());
            instance = INSTANCE.get();
        }
        return instance;
    }

    /**
     * Builds a new set on each call; descriptors that share a name collapse into one entry.
     */
    public Set<String> getSdkNames() {
        Set<String> names = new HashSet<>();

        for (SdkDescriptorRegistry.SdkKind kind : descriptors.keySet()) {
            SdkDescriptor descriptor = descriptors.get(kind);
            if (descriptor != null) {
                names.add(descriptor.getName());
            }
        }

        return names;
    }

    public SdkDescriptor getDescriptor(SdkDescriptorRegistry.SdkKind kind) {
        return descriptors.get(kind);
    }

    public List<SdkDescriptorRegistry.SdkKind> getKinds() {
        return KINDS;
    }

    public enum SdkKind {
        COMMON, LOCATION, INLOCO
    }

}
