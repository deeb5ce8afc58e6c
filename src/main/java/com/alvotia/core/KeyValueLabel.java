/*
 * Immutable key, value and label strings created only through the nested builder: the private
 * constructor copies the builder's fields through its static readers, so later builder changes
 * never touch an object already built. Any field left unset stays null, and equals and hashCode
 * treat null fields as equal to each other and hash them as 0.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class KeyValueLabel {
    private final String key;
    private final String value;
    private final String label;

    private KeyValueLabel(KeyValueLabelBuilder builder) {
        key = KeyValueLabelBuilder.readKey(builder);
        value = KeyValueLabelBuilder.readValue(builder);
        label = KeyValueLabelBuilder.readLabel(builder);
    }

    // Returns the label field.
    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    // Returns the value field.
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        KeyValueLabel item = (KeyValueLabel) obj;

        // Each field comparison is null-aware: two null keys match, while a null key and a
        // non-null key do not.
        if (key != null ? !key.equals(item.key) : item.key != null) {
            return false;
        }
        if (value != null ? !value.equals(item.value) : item.value != null) {
            return false;
        }

        return label != null ? label.equals(item.label) : item.label == null;
    }

    @Override
    public int hashCode() {
        int result = (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        // Combines the three hashes left to right in base 31, so two objects that are equal under
        // equals, nulls included, get the same hash.
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public static class KeyValueLabelBuilder {
        private String key;
        private String value;
        private String label;

        public KeyValueLabelBuilder() {
        }

        public static String readValue(KeyValueLabelBuilder builder) {
            return builder.value;
        }

        public static String readKey(KeyValueLabelBuilder builder) {
            return builder.key;
        }

        public static String readLabel(KeyValueLabelBuilder builder) {
            return builder.label;
        }

        public KeyValueLabelBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public KeyValueLabelBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public KeyValueLabelBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * May be called repeatedly; each call returns a new object holding the builder's current
         * values.
         */
        public KeyValueLabel build() {
            return new KeyValueLabel(this);
        }
    }
}
