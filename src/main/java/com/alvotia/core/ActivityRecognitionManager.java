/*
 * Wraps the Play services activity recognition client so callers can register activity transitions
 * and periodic activity updates, and learn the outcome through one ActivityListener. initialize
 * must run before any request: it decides whether the feature may be used and, only then, builds
 * the client and the two PendingIntents that requests deliver to. Each request checks that
 * decision, passes its arguments to the client, and reports success or failure to the listener.
 * Reports are posted to the stored LooperThread when one is set and made directly otherwise.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Set;

public class ActivityRecognitionManager {
    /**
     * onTransitionsRegistered and onTransitionsFailed answer requestTransitions, while
     * onUpdatesRequested and onUnavailable answer requestUpdates; none of them receives the error
     * text that the notify methods are given.
     */
    public interface ActivityListener {
        void onTransitionsRegistered();
        void onUpdatesRequested();
        void onTransitionsFailed(Set<IntPair> transitionHashSet);
        void onUnavailable();
    }

    private static final String TAG = LogTags.classTag(ActivityRecognitionManager.class);
    /**
     * client, updatesIntent and transitionIntent are assigned only when initialize finds the
     * feature usable; every use below also checks enabled, so values left from an earlier
     * initialize are not used while enabled is false.
     */
    private ActivityRecognitionClient client;
    private PendingIntent updatesIntent;
    private PendingIntent transitionIntent;
    private boolean enabled;
    private ActivityListener listener;
    /**
     * Thread that listener notifications are posted to; when null they run on whichever thread
     * completes the call or Task.
     */
    private LooperThread callback;

    public ActivityRecognitionManager(Context context) {
        // Until initialize runs, enabled is false, so requests report "not enabled" and removals
        // do nothing.
        ContextHolder.init(context);
    }

    // Accessors used by TransitionFailureListener.
    public static LooperThread getCallback(ActivityRecognitionManager manager) {
        return manager.callback;
    }

    /**
     * Static entry point that lets TransitionFailureListener trigger the private failure
     * notification; it runs on the thread that calls it.
     */
    public static void callTransitionsFailed(ActivityRecognitionManager manager, Set transitions, String error) {
        manager.notifyTransitionsFailed(transitions, error);
    }

    private void notifyTransitionsFailed(Set<IntPair> transitionHashSet, String error) {
        if (listener != null) {
            listener.onTransitionsFailed(transitionHashSet);
        }
    }

    private void notifyTransitionsRegistered() {
        if (listener != null) {
            listener.onTransitionsRegistered();
        }
    }

    private void notifyUpdatesRequested() {
        if (listener != null) {
            listener.onUpdatesRequested();
        }
    }

    private void notifyUnavailable(String error) {
        if (listener != null) {
            listener.onUnavailable();
        }
    }

    private boolean canUseActivityRecognition() {
        return GooglePlayServicesHelper.hasActivityTransitionApi(ContextHolder.getAppContext()) &&
                isPermitted();
    }

    /**
     * Reads the tracking-enabled config flag; no Android runtime permission is checked here or
     * before the client calls below.
     */
    private boolean isPermitted() {
        return Config3.getInstance().isTrackingEnabled();
    }

    public void setListener(ActivityListener listener) {
        this.listener = listener;
    }

    public void initialize(final LooperThread looper) {
        this.callback = looper;

        // Re-evaluated on every call, including release; if it turns false, the old client and
        // intents stay assigned but are skipped.
        enabled = canUseActivityRecognition();

        if (enabled) {
            updatesIntent = LocationIntents
                    .activityRecognitionIntent(ContextHolder.getAppContext());
            transitionIntent = LocationIntents
                    .activityTransitionIntent(ContextHolder.getAppContext());
            client = new ActivityRecognitionClient(ContextHolder.getAppContext());
        }
    }

    @SuppressLint("MissingPermission")
    public void requestTransitions(
            Set<IntPair> transitionsHashSet,
            @NonNull MessageParser parser
    ) {
        // Chosen before the branch: "not enabled" covers missing setup, and "compatibility error"
        // covers a client that returned no Task.
        String errorInfo = enabled && client != null ? "compatibility error" : "not enabled";
        if (enabled && client != null) {
            List<ActivityTransition> transitions = parser.toTransitions(transitionsHashSet);
            ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);

            Task<Void> result = client.startTransitionUpdates(request, transitionIntent);
            // A null Task falls through to the failure report below, which runs on the caller's
            // thread rather than being posted.
            if (result != null) {
                result.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess (Void v){
                        if (callback != null) {
                            callback.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyTransitionsRegistered();
                                }
                            });
                        } else {
                            notifyTransitionsRegistered();
                        }
                    }
                }).addOnFailureListener(new TransitionFailureListener(this, transitionsHashSet));
                return;
            }
        }


        notifyTransitionsFailed(transitionsHashSet, errorInfo);

    }

    @SuppressLint("MissingPermission")
    public boolean requestUpdates(long delayMillis) {
        boolean reqResult;

        String errorInfo = enabled && client != null ? "compatibility error" : "not enabled";
        if (enabled && client != null) {
            Task<Void> result = client.startActivityUpdates(delayMillis, updatesIntent);
            if (result != null) {
                result.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess (Void v){
                        if (callback != null) {
                            callback.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyUpdatesRequested();
                                }
                            });
                        } else {
                            notifyUpdatesRequested();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure (@NonNull final Exception e){
                        if (callback != null) {
                            callback.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyUnavailable(e.getMessage());
                                }
                            });
                        } else {
                            notifyUnavailable(e.getMessage());
                        }
                    }
                });
                reqResult = true;
        }
            else {
                reqResult = false;
                notifyUnavailable(errorInfo);
        }} else {
            reqResult = false;
            notifyUnavailable(errorInfo);
        }
        return reqResult;
    }

    public void stopUpdates() {
        removeUpdates();
    }

    @SuppressLint("MissingPermission")
    public void removeUpdates() {
        // No-op when disabled; the Task returned by the client is ignored, so a failed stop is not
        // reported.
        if (enabled && client != null) {
            client.stopActivityUpdates(updatesIntent);
        }
    }


    /**
     * Clears the callback and reruns the usability check, so later notifications are delivered
     * directly; it does not stop updates or transitions.
     */
    public void release() {
        initialize(null);
    }

    @SuppressLint("MissingPermission")
    public void removeTransitions() {
        if (enabled && client != null) {
            client.stopTransitionUpdates(transitionIntent);
        }
    }
}
