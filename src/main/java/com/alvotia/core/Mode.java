/*
 * Pairs an integer mode code with an enabled flag as an immutable value whose equality covers both
 * fields. The MODE_ constants cover codes 1 through 7, and Flag is an annotation kept only in
 * source.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Mode {
    public static final int MODE_2 = 2;
    public static final int MODE_1 = 1;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_6 = 6;
    public static final int MODE_7 = 7;
    public static final int MODE_5 = 5;

    private final int code;
    private final boolean enabled;

    public Mode(int code, boolean enabled){
        this.code = code;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Mode mode = (Mode) o;

        return enabled == mode.enabled
                && code == mode.code;
    }

    @Override
    public int hashCode() {
        // Code 2 with enabled true hashes to 2*31*31+1 = 1923; equal objects have the same code
        // and flag, so they always share a hash.
        return code * 31 * 31 + (enabled ? 1 : 0);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag { }
}
