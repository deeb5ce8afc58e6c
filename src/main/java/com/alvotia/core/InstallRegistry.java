package com.alvotia.core;

/** Reports the install state (fresh install, upgrade, backup restore) once the SDK starts. */
public interface InstallRegistry {
    void execute();
}
