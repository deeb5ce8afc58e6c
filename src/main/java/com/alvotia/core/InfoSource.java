/*
 * Supplies the user-agent details through its single getter.
 */
package com.alvotia.core;

public interface InfoSource {
    UserAgentInfo getUserAgentInfo();
}
