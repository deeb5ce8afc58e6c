package com.alvotia.core;

import com.google.android.gms.location.ActivityTransition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Turns the SDK's (activity type, transition type) pairs into Google Play services activity transitions. */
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
}
