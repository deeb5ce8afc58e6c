/*
 * Failure callback attached to the transition request in ActivityRecognitionManager. It forwards
 * the failure and the requested transition set to the manager. When the manager has a LooperThread
 * it posts a Notifier there, so the listener is called on that thread; otherwise it calls the
 * manager directly on the Task callback thread.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Set;

public class TransitionFailureListener implements OnFailureListener {
    public final ActivityRecognitionManager manager;
    public final Set transitions;

    public TransitionFailureListener(ActivityRecognitionManager manager, Set transitions) {
        this.manager = manager;
        this.transitions = transitions;
    }

    @Override
    public void onFailure(@NonNull final Exception e) {
        // The callback is read when the failure arrives, not when this listener was built, so a
        // release in between makes delivery direct.
        if (ActivityRecognitionManager.getCallback(this.manager) != null) {
            ActivityRecognitionManager.getCallback(this.manager).post(new Notifier(this, e));
        } else {
            ActivityRecognitionManager.callTransitionsFailed(this.manager, this.transitions, e.getMessage());
        }
    }

    /** Reports, on the manager's thread, that requesting activity transitions failed. */
    public static class Notifier implements Runnable {
        private final TransitionFailureListener listener;
        /**
         * Only the exception's message reaches the manager, which does not pass it on to
         * ActivityListener.
         */
        private final Exception exception;

        public Notifier(TransitionFailureListener listener, Exception exception) {
            this.listener = listener;
            this.exception = exception;
        }

        @Override
        public void run() {
            ActivityRecognitionManager.callTransitionsFailed(listener.manager, listener.transitions, exception.getMessage());
        }
    }
}
