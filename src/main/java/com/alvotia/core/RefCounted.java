/*
 * Calls onFinished once a counter set by initialize is released down to exactly zero. initialize
 * must run before any release.
 */
package com.alvotia.core;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RefCounted {
    private AtomicInteger refCount;

    public abstract void onFinished();

    public void release(){
        if(refCount.decrementAndGet() == 0){
            onFinished();
        }
    }

    public void initialize(final int count){
        refCount = new AtomicInteger(count);
    }
}
