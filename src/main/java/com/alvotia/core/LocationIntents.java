/*
 * Builds the broadcast PendingIntents that route geofence, activity recognition and activity
 * transition deliveries to LocationReceiver, and turns action strings into readable labels. Each
 * build method makes an explicit Intent for LocationReceiver with the given action and wraps it
 * with PendingIntent.getBroadcast. The three one-argument helpers pass the matching
 * ActionNames.ACTIONS action.
 */
package com.alvotia.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class LocationIntents {
    private static final String TAG = LogTags.classTag(LocationIntents.class);

    public static PendingIntent geofenceIntent(Context context) {
        return buildGeofenceIntent(context, ActionNames.ACTIONS.geofenceTransition());
    }

    public static PendingIntent activityRecognitionIntent(Context context) {
        return buildRecognitionIntent(context, ActionNames.ACTIONS.activityRecognition());
    }

    public static PendingIntent activityTransitionIntent(Context context) {
        return buildTransitionIntent(context, ActionNames.ACTIONS.activityTransition());
    }

    /**
     * Request code 0 here, 10 for recognition and 13 for transitions keep the three PendingIntents
     * apart even when given the same action. With FLAG_UPDATE_CURRENT, asking again with the same
     * code and intent reuses the existing PendingIntent and replaces its extras.
     */
    public static PendingIntent buildGeofenceIntent(Context context, String actionName) {
        PendingIntent pendingIntent;
        Intent intent = new Intent(context, LocationReceiver.class);
        intent.setAction(actionName);
        pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntentFlags.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        );
        return pendingIntent;
    }

    public static PendingIntent buildRecognitionIntent(Context context, String actionName) {
        PendingIntent pendingIntent;

        Intent intent = new Intent(context, LocationReceiver.class);
        intent.setAction(actionName);
        pendingIntent = PendingIntent.getBroadcast(
                context,
                10,
                intent,
                PendingIntentFlags.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        );
        return pendingIntent;
    }

    public static PendingIntent buildTransitionIntent(Context context, String actionName) {
        PendingIntent pendingTransitionIntent;
        Intent activityTransitionIntent = new Intent(context, LocationReceiver.class);
        activityTransitionIntent.setAction(actionName);
        pendingTransitionIntent = PendingIntent.getBroadcast(
                context,
                13,
                activityTransitionIntent,
                PendingIntentFlags.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        );
        return pendingTransitionIntent;
    }

    /**
     * Checks in a fixed order and returns the label of the first match, or "[Unrecognized]" when
     * none match. A null action throws NullPointerException because equals is called on it. Two
     * checks compare against the platform's boot-completed and airplane-mode action strings
     * directly.
     */
    public static String describeAction(String action) {
        if (action.equals(ActionNames.ACTIONS.geofenceTransition())) {
            return "[Google Geofence Transition]";
        }
        if (action.equals(ActionNames.ACTIONS.visitsPredictor())) {
            return "[VisitsPredictor]";
        }
        if (action.equals(ActionNames.ACTIONS.visitsPredictorRecovery())) {
            return "[VisitsPredictor Recovery]";
        }
        if (action.equals(ActionNames.ACTIONS.locationRecovery())) {
            return "[Location Recovery]";
        }
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            return "[BOOT COMPLETED]";
        }
        if (action.equals("android.intent.action.AIRPLANE_MODE")) {
            return "[AIRPLANE MODE CHANGED]";
        }
        if (action.equals(ActionNames.ACTIONS.activityRecognition())) {
            return "[Activity Recognition]";
        }
        if (action.equals(ActionNames.ACTIONS.activityTransition())) {
            return "[Activity Transition]";
        }
        if (action.equals(ActionNames.ACTIONS.gpsScan())) {
            return "[GPS Scan]";
        }
        if (action.equals(ActionNames.ACTIONS.visitsClientNetworkAvailable())) {
            return "[VisitsClient Network Available]";
        }
        return "[Unrecognized]";
    }

    public static void notifyVisit(Context context, TrackingEvent visitEvent, int eventTransition) {
    }

    public static void notifyVisits(Context context, Set<TrackingEvent> processedEvents, int eventsMode) {
    }

    /**
     * Sends nothing when sessionInfo or its label is null. setPackage limits delivery to receivers
     * in this app's own package, and the event travels as a JSON string extra. A
     * JsonParseException ends the method without a broadcast.
     */
    private static void broadcastVisitEvent(Context context, SessionInfo4 sessionInfo) {
        if (sessionInfo == null || sessionInfo.getLabel() == null) {
            return;
        }
        try {
            Intent intent = new Intent("com.alvotia.core.VISIT_EVENT");
            intent.setPackage(context.getPackageName());
            EventRecordModel eventSerializer = new EventRecordModel(sessionInfo);
            intent.putExtra("com.alvotia.core.EXTRAS_PROCESSED_LOCALIZATION_EVENT", eventSerializer.toJson().toString());
            context.sendBroadcast(intent);
        } catch (JsonParseException e) {
        }
    }
}
