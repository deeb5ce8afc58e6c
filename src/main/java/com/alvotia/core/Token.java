/*
 * Wraps one optional string. Equality and hash code follow that string, with two null-valued
 * tokens equal and hashing to 0, while toString keeps Object's form of class name plus the hex of
 * this hash code, so the value itself is never printed.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class Token implements Plugin {

    private String value;

    public Token() { }

    public Token(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a Token.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Token other = (Token) obj;

        String localValue = value;
        String otherValue = other.value;
        boolean result = true;

        if (localValue != null) {
            result = localValue.equals(otherValue);
        } else if (otherValue != null) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
