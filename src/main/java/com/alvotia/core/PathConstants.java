/*
 * Holds one path key that StringDecoder decodes at class initialization.
 */
package com.alvotia.core;

public final class PathConstants {
    public static final String KEY_PATH = StringDecoder.decryptBytes(new byte[]{});
}
