/*
 * Lets an error handler act as a Function: apply forwards the Throwable to onError and returns
 * null.
 */
package com.alvotia.core;

public abstract class ErrorCallback implements Function<Throwable, Void> {

    public abstract void onError(final Throwable t);

    @Override
    public Void apply(Throwable t) {
        onError(t);
        return null;
    }
}
