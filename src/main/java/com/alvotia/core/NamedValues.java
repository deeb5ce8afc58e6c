package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Map;

public class NamedValues implements Plugin {
    private Map<String, String> values;
    private String name;

    public NamedValues(final String name, final Map<String, String> entities) {
        this.name = name;
        values = entities;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NamedValues namedValues = (NamedValues) o;
        String str = name;
        if (str != null ? !str.equals(namedValues.name) : namedValues.name != null) {
            return false;
        }
        Map<String, String> map = values;
        Map<String, String> map2 = namedValues.values;
        if (map != null) {
            return map.equals(map2);
        }
        if (map2 == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = name;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Map<String, String> map = values;
        if (map != null) {
            i = map.hashCode();
        }
        return hashCode + i;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
