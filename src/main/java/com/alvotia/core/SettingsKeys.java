package com.alvotia.core;

public class SettingsKeys {
}
