/*
 * Sends two action-only broadcasts, reset and start, through one lazily created instance held in
 * an AtomicReference. Dispatcher fetches that instance and forwards to the private senders.
 * clearInstance drops the instance, so the next getInstance builds a fresh one.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public class BroadcastSender {

        @Tracked
    private static final AtomicReference<BroadcastSender> INSTANCE =
            new AtomicReference<>();

    /**
     * The intent carries only an action from SdkActions, with no component or package set.
     */
    private void sendResetBroadcast(Context context) {
        final Intent resetIntent = new Intent();
        resetIntent.setAction(SdkActions.Broadcasts.resetAction());
        context.sendBroadcast(resetIntent);
    }

    public static BroadcastSender getInstance() {
        BroadcastSender instance = INSTANCE.get();

        // Racing callers may each build an instance, but compareAndSet keeps only the first, and
        // every caller re-reads the stored one, so all get the same object.
        if (instance == null) {
            INSTANCE.compareAndSet(null, new BroadcastSender());
            instance = INSTANCE.get();
        }

        return instance;
    }

    private void sendStartBroadcast(Context context) {
        final Intent startEventIntent = new Intent();
        startEventIntent.setAction(SdkActions.Broadcasts.startAction());
        context.sendBroadcast(startEventIntent);
    }

    public static void forwardResetBroadcast(BroadcastSender broadcastSender, Context context) {
        broadcastSender.sendResetBroadcast(context);
    }

    public static void forwardStartBroadcast(BroadcastSender broadcastSender, Context context) {
        broadcastSender.sendStartBroadcast(context);
    }

    public static void clearInstance() {
        // Clears only if the instance was not replaced between the read and the swap.
        INSTANCE.compareAndSet(INSTANCE.get(), null);
    }

    public static class Dispatcher {

        public static void sendReset(Context context) {
            forwardResetBroadcast(getInstance(), context);
        }

        public static void sendStart(Context context) {
            forwardStartBroadcast(getInstance(), context);
        }
    }
}
