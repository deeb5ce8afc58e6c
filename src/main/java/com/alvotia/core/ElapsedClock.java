package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import java.util.UUID;

/**
 * Clock that keeps a trusted time across wall-clock changes: setTime stores the trusted time with the
 * elapsed time since boot and the wall clock in {@link TimeStore}; now() adds the elapsed time passed since
 * then. Without a reference, or after a reboot (by the wall clock, the boot came after the save), it reads the wall clock.
 */
public class ElapsedClock implements Clock, SessionClock {
    private final TimeStore timeStore;

    public ElapsedClock(Context context, TimeStore timeStore) {
        ContextHolder.init(context);
        this.timeStore = timeStore;
    }

    @Override
    public long now() {
        final LongTriple reference = timeStore.load();
        final long elapsed = elapsedRealtime();
        if (reference.getThird() > 0 && elapsed >= reference.getFirst()
                && currentTimeMillis() - elapsed <= reference.getSecond()) {
            return reference.getThird() + (elapsed - reference.getFirst());
        }
        return currentTimeMillis();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void setTime(long time) {
        timeStore.save(new LongTriple(elapsedRealtime(), currentTimeMillis(), time));
    }

    @Override
    public String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
