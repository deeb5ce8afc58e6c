package com.alvotia.core;

/** The device's display facts that requests carry. */
public interface StorageComponent {
    float getDensity();
}
