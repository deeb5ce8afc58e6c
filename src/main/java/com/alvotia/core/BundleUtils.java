package com.alvotia.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.PersistableBundle;

import java.io.Serializable;

public class BundleUtils {
    public static PersistableBundle toPersistableBundle(AttributeMap attributes) {
        if (attributes == null) {
            return null;
        }

        PersistableBundle resultBundle = new PersistableBundle();

        for (String key : attributes.keys()) {
            Object value = attributes.get(key);

            if (isBundleValueType(value)) {
                putValue(resultBundle, key, value);
            }
        }

        return resultBundle;
    }

    public static Bundle toBundle(AttributeMap attributes) {
        if (attributes == null) {
            return null;
        }

        Bundle resultBundle = new Bundle();

        for (String key : attributes.keys()) {
            resultBundle.putSerializable(key, (Serializable) attributes.get(key));
        }

        return resultBundle;
    }

    private static void putValue(BaseBundle bundle, String key, Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Unable to determine type of null values");
        }

        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[]) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[]) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof double[]) {
            bundle.putDoubleArray(key, (double[]) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof boolean[]) {
            bundle.putBooleanArray(key, (boolean[]) value);
        } else if (value instanceof PersistableBundle) {
            ((PersistableBundle) bundle).putPersistableBundle(key, (PersistableBundle) value);
        } else {
            throw new IllegalArgumentException("Objects of type " + value.getClass().getSimpleName()
                + " can not be put into a " + BaseBundle.class.getSimpleName());
        }
    }

    private static boolean isBundleValueType(Object value) {
        return value instanceof PersistableBundle
            || value instanceof Integer || value instanceof int[]
            || value instanceof Long || value instanceof long[]
            || value instanceof Double || value instanceof double[]
            || value instanceof String || value instanceof String[]
            || value instanceof Boolean || value instanceof boolean[];
    }
}
