/*
 * Declares one provider method that takes a boolean flag and returns a StringPair2.
 */
package com.alvotia.core;

public interface DrmInfoProvider {
    StringPair2 provide(boolean includePrivateId);
}
