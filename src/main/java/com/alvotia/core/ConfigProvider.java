/*
 * Hands out an InstallerInfo value through a single getter that takes no arguments.
 */
package com.alvotia.core;

public interface ConfigProvider {
    InstallerInfo getConfig();
}
