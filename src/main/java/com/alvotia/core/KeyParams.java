/*
 * Value pairing a KeyGenParameterSpec with an int purpose. equals and hashCode both combine the
 * spec and the purpose.
 */
package com.alvotia.core;

import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class KeyParams {
    @NonNull
    private final KeyGenParameterSpec spec;
    private final int purpose;

    public KeyParams(@NonNull KeyGenParameterSpec spec, int purpose) {
        this.spec = spec;
        this.purpose = purpose;
    }

    public int getPurpose() {
        return purpose;
    }

    @NonNull
    public KeyGenParameterSpec getSpec() {
        return spec;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyParams keyParams = (KeyParams) o;

        return purpose == keyParams.purpose && spec.equals(keyParams.spec);
    }

    @Override
    public int hashCode() {
        // Combines the two fields that equals compares, using the usual 31 multiplier: spec's hash
        // times 31, plus purpose.
        int result = spec.hashCode();
        result = 31 * result + purpose;
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * Source-retained annotation, so it leaves no trace at runtime. Its constants name the purpose
     * values: 0 for encrypt, 1 for decrypt.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyPurpose {
        int ENCRYPT = 0;
        int DECRYPT = 1;
    }
}
