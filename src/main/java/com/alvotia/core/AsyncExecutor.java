/*
 * Runs a callback on the shared background executor: onStart does the work, onError follows if it
 * throws anything, and onStop always comes last.
 */
package com.alvotia.core;

import android.content.Context;

// Runs a callback's work off the calling (receiver) thread.
public final class AsyncExecutor {
    private AsyncExecutor() {}

    public static void execute(Context context, final Callback callback) {
        ExecutorType.getBackgroundExecutor().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStart();
                } catch (Throwable t) {
                    callback.onError();
                } finally {
                    // Being in finally, onStop runs even when onError itself throws.
                    callback.onStop();
                }
            }
        });
    }
}
