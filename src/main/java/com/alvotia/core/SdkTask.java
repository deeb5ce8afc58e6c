/*
 * Marker interface that adds nothing to InstallRegistry except its own name.
 */
package com.alvotia.core;

public interface SdkTask extends InstallRegistry {
}
