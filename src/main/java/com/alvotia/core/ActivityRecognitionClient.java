/*
 * Starts and stops activity updates and activity-transition updates from the Play services
 * activity recognition client, with results delivered to a PendingIntent. The constructor
 * initialises ContextHolder and obtains the client, keeping it only as a plain Object. Each of the
 * four methods then looks up the matching client method by name and parameter types at call time
 * and invokes it.
 */
package com.alvotia.core;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.Task;

public class ActivityRecognitionClient {
    private static final String TAG = LogTags.classTag(ActivityRecognitionClient.class);
    private final Object client;

    public ActivityRecognitionClient(Context context) {
        ContextHolder.init(context);
        // Because the field is typed as Object, every call below has to go through reflection
        // rather than a direct method call.
        client = ActivityRecognition.getClient(context);
    }

    // The client's methods are invoked reflectively; any failure yields null.
    public Task<Void> stopActivityUpdates(PendingIntent pendingIntent) {
        try {
            // Callers must check the returned Task for null before attaching listeners, since any
            // lookup or invocation failure comes back as null.
            return (Task<Void>) client.getClass().getMethod("removeActivityUpdates", PendingIntent.class)
                    .invoke(client, pendingIntent);
        } catch (Throwable e) {
            return null;
        }
    }

    public Task<Void> startActivityUpdates(long detectionIntervalMillis, PendingIntent pendingIntent) {
        try {
            // The lookup names the primitive long.class, so the boxed interval passed to invoke is
            // unboxed to match that signature.
            return (Task<Void>) client.getClass().getMethod("requestActivityUpdates",
                            long.class, PendingIntent.class)
                    .invoke(client, detectionIntervalMillis, pendingIntent);
        } catch (Throwable e) {
            return null;
        }
    }

    public Task<Void> stopTransitionUpdates(PendingIntent pendingIntent) {
        try {
            return (Task<Void>) client.getClass().getMethod("removeActivityTransitionUpdates",
                            PendingIntent.class)
                    .invoke(client, pendingIntent);
        } catch (Throwable e) {
            return null;
        }
    }

    public Task<Void> startTransitionUpdates(ActivityTransitionRequest request,
                                             PendingIntent pendingIntent) {
        try {
            // The argument order given to invoke has to match the parameter types listed in
            // getMethod, or the call fails and null is returned.
            return (Task<Void>) client.getClass().getMethod("requestActivityTransitionUpdates",
                            ActivityTransitionRequest.class, PendingIntent.class)
                    .invoke(client, request, pendingIntent);
        } catch (Throwable e) {
            return null;
        }
    }
}
