package com.alvotia.core;

/** The app's registration: its id, empty while the app is not registered. */
public interface RegistrationConfig {
    String getValue();
}
