package com.alvotia.core;

import androidx.annotation.NonNull;

public class KeyValuePair {
    private final String key;
    private final Integer value;

    public KeyValuePair(final String key, final Integer value) {
        this.key = key;
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KeyValuePair keyValuePair = (KeyValuePair) o;
        String str = key;
        if (str != null ? !str.equals(keyValuePair.key) : keyValuePair.key != null) {
            return false;
        }
        Integer num = value;
        Integer num2 = keyValuePair.value;
        if (num != null) {
            return num.equals(num2);
        }
        if (num2 == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = key;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Integer num = value;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode + i;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
