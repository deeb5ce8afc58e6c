package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

public interface SettingsStore2 {

    void remove(String key);
    String getString(String key);
    HashMap<String, Serializable> getAll();
    HashMap<String, Serializable> getMap(@NonNull String... keys);
    void putString(String key, String value);
    void putMap(String key, HashMap<String, Serializable> value);
    void putBoolean(String key, boolean value);
    Boolean getBoolean(String key);
}
