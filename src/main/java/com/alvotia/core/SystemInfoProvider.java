/*
 * Declares no members of its own; it is an AppExitSource under another type name.
 */
package com.alvotia.core;

public interface SystemInfoProvider extends AppExitSource {
}
