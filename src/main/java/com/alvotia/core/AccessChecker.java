/*
 * Declares a single check that says whether a given row is allowed, which may fail with an
 * IOException.
 */
package com.alvotia.core;

import java.io.IOException;

public interface AccessChecker {
  boolean isAllowed(final int row) throws IOException;
}
