/*
 * Holds a single string constant, resolved once when the class loads.
 */
package com.alvotia.core;

public final class ConfigKeys4 {

    public static final String value = CryptoUtil.decryptBytes(new byte[] {});
}
