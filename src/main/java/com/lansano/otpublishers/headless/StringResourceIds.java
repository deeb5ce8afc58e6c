/*
 * Holds one int constant, named as the default label's string id.
 */
package com.lansano.otpublishers.headless;

// String resource ids
public final class StringResourceIds {

    public static final int stringDefaultLabel = 2131821145;
}
