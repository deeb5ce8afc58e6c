package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TransitionStore {
    private static final String transitionsKey = "transitions_set";
    private static final String logTag = LogTags.classTag(TransitionStore.class);
    private final Logger logger;

    public TransitionStore(Context context) {
        ContextHolder.init(context);
        logger = Features.getLogger();
    }

    @NonNull
    private SharedPrefs.Editor openStore() {
        try {
            return SharedPrefs.getInstance(ContextHolder.getAppContext()).edit(Actions.TRANSITIONS.getName());
        } catch (IllegalArgumentException e) {
            logger.log(logTag, e, LogLevel.ERROR, false);
            return SharedPrefs.getInstance(ContextHolder.getAppContext()).edit(Actions.TRANSITIONS.getName());
        }
    }

    @NonNull
    public Set<IntPair> getTransitions() {
        Set<IntPair> transitionSet = new HashSet<>();
        try {
            for (String jsonTransition : openStore().getStringSet(transitionsKey, new HashSet<String>())) {
                transitionSet.add(new IntRangeConfig(new JSONObject(jsonTransition)).toIntRange());
            }
        } catch (JsonParseException | JSONException e) {
            openStore().remove(transitionsKey).apply();
            return new HashSet<>();
        }
        return transitionSet;
    }

    public void saveTransitions(@NonNull Set<IntPair> transitions) {
        try {
            Set<String> transitionsString = new HashSet<>();
            for (IntPair intPair : transitions) {
                transitionsString.add(new IntRangeConfig(intPair).toJson().toString());
            }
            openStore().putStringSet(transitionsKey, transitionsString).apply();

        } catch (JsonParseException e) {
            openStore().remove(transitionsKey).apply();
        }
    }
}
