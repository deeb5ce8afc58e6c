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
        if (ActivityRecognitionManager.getCallback(this.manager) != null) {
            ActivityRecognitionManager.getCallback(this.manager).post(new TransitionFailureListener$Notifier(this, e));
        } else {
            ActivityRecognitionManager.callTransitionsFailed(this.manager, this.transitions, e.getMessage());
        }
    }
}
