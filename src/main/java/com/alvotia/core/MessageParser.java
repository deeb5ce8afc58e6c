package com.alvotia.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Translates between the SDK's activity values and Google Play services' activity recognition: the
 * (activity type, transition type) pairs it asks for, and the results delivered back in an intent.
 * An activity is carried as (type, confidence): in a {@link LocationRequestConfig} as priority and
 * maxAgeSeconds (whose defaults 4 and 90 are DetectedActivity.UNKNOWN and a confidence), and in a
 * {@link BackoffPolicy} as maxRetries (the type read as "priority") and initialRetries (the transition).
 */
public class MessageParser {

    public List<ActivityTransition> toTransitions(Collection<IntPair> pairs) {
        List<ActivityTransition> transitions = new ArrayList<>();
        for (IntPair pair : pairs) {
            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(pair.getFirst())
                    .setActivityTransition(pair.getSecond())
                    .build());
        }
        return transitions;
    }

    public LocationRequestConfig parseActivityResult(Context context, String action, Bundle data) {
        Intent intent = toIntent(action, data);
        if (!ActivityRecognitionResult.hasResult(intent)) {
            return null;
        }
        DetectedActivity activity = ActivityRecognitionResult.extractResult(intent).getMostProbableActivity();
        return new LocationRequestConfig.Builder()
                .setPriority(activity.getType())
                .setMaxAgeSeconds(activity.getConfidence())
                .build();
    }

    public BackoffPolicy parseTransitionEvent(Context context, Clock clock, String action, Bundle data) {
        Intent intent = toIntent(action, data);
        if (!ActivityTransitionResult.hasResult(intent)) {
            return null;
        }
        List<ActivityTransitionEvent> events = ActivityTransitionResult.extractResult(intent).getTransitionEvents();
        if (events == null || events.isEmpty()) {
            return null;
        }
        ActivityTransitionEvent last = events.get(events.size() - 1);
        long ageMillis = (android.os.SystemClock.elapsedRealtimeNanos() - last.getElapsedRealTimeNanos()) / 1000000L;
        return new BackoffPolicy.BackoffPolicyBuilder()
                .setMaxRetries(last.getActivityType())
                .setInitialRetries(last.getTransitionType())
                .setTimeoutMillis(clock.now() - ageMillis)
                .build();
    }

    private static Intent toIntent(String action, Bundle data) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.putExtras(data);
        }
        return intent;
    }
}
