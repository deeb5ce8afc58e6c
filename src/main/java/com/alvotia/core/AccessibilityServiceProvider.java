/*
 * Declares a source of two lists of accessibility service descriptions: those installed on the
 * device and those currently enabled.
 */
package com.alvotia.core;

import android.accessibilityservice.AccessibilityServiceInfo;

import java.util.List;

public interface AccessibilityServiceProvider {
    List<AccessibilityServiceInfo> getInstalledServices();
    List<AccessibilityServiceInfo> getEnabledServices();
}
