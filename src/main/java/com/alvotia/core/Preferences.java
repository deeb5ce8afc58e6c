package com.alvotia.core;

/** Whether the device state event was sent successfully (null: not known yet). */
public interface Preferences {
    void setSent(boolean hasSent);

    Boolean wasSent();
}
