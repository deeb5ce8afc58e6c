package com.alvotia.core;

import java.util.List;

/** Checks the SDK's requirements (codes 1-7, see StatusStrings) for the diagnostics table. */
public interface RequirementChecker {
    List<Mode> check();
}
