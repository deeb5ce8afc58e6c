/*
 * Int constants for an annotation kept only in source, so it does not appear at run time.
 * SessionInfo4.of compares its mode argument against these two values.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PolicyMode {
    int MODE_DEFAULT = 0;
    int MODE_ALTERNATE = 1;
}
