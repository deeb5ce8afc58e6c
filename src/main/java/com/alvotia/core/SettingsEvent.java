package com.alvotia.core;

/** Startup event: the settings the location components run with have changed. */
public class SettingsEvent implements Event {
}
