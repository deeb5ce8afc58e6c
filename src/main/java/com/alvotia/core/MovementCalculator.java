/*
 * Estimates how far a device may have moved between two sessions. The speed between the sessions'
 * locations is multiplied by a configured time window and compared with the newer fix's accuracy.
 * The larger of the two is then clamped to configured minimum and maximum distances. The constants
 * are the defaults used when ConfigStore has no setting.
 */
package com.alvotia.core;

import android.location.Location;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class MovementCalculator {
    private static final double MIN_DISTANCE_METERS = 500;
    private static final double MAX_DISTANCE_METERS = 4_000;
    private static final long MAX_AGE_MS = TimeUnit.MINUTES.toMillis(5);

    @NonNull
    private final ConfigStore settings;

    public MovementCalculator(@NonNull ConfigStore settings) {
        this.settings = settings;
    }

    /**
     * contextData is the earlier fix and other the later one. Location times are in milliseconds,
     * so speed comes out in metres per millisecond. When duration is zero or negative, the builder
     * is returned with none of these values set.
     */
    private MotionMetrics metricsFrom(ContextData contextData, ContextData other) {
        MotionMetrics.Builder metricsBuilder = new MotionMetrics.Builder();
        if(other != null && contextData != null) {
            Location location = ContextData.getLocation(other);
            Location prevLocation = ContextData.getLocation(contextData);
            long duration = location.getTime() - prevLocation.getTime();
            if(duration > 0) {
                final double distanceMeters = location.distanceTo(prevLocation);
                metricsBuilder.setDuration(duration).setDistance(distanceMeters).setSpeed(distanceMeters/duration);
            }
        }
        return metricsBuilder.build();
    }

    public MotionMetrics calculateMetrics(SessionInfo2 sessionInfo, @NonNull SessionInfo2 to) {
        LocationDetail coords = to.getDeviceSignals();
        final double locationAccuracy = coords != null && coords.getContextData() != null ?
                coords.getContextData().getAccuracy() : 0.0;

        MotionMetrics.Builder metricsBuilder = new MotionMetrics.Builder();
        double gpsError = 0.0;
        if(sessionInfo != null) {
            LocationDetail otherCoords = sessionInfo.getDeviceSignals();
            MotionMetrics fromMetrics = metricsFrom(otherCoords != null ? otherCoords.getContextData() : null, coords != null ? coords.getContextData() : null);
            metricsBuilder = new MotionMetrics.Builder(fromMetrics);
            // Example with defaults: 600 m over 60,000 ms gives a speed of 0.01 m/ms; 0.01 *
            // 300,000 ms = 3,000 m, which beats an accuracy of 20 m. With no earlier session,
            // gpsError stays 0 and the accuracy is not used.
            gpsError = Math.max(fromMetrics.getSpeed() * settings.getDouble(StringConstants11.stringConstant145, MAX_AGE_MS), locationAccuracy);
        }

        // Clamps gpsError to the configured range: the defaults turn 0 into 500, 3,000 stays
        // 3,000, and 9,000 becomes 4,000. If the configured minimum exceeds the maximum, the
        // maximum wins because it is applied last.
        double estimatedDistance = Math.min(
                settings.getDouble(StringConstants11.stringConstant147, MAX_DISTANCE_METERS),
                Math.max(
                        settings.getDouble(StringConstants11.stringConstant146, MIN_DISTANCE_METERS),
                        gpsError
                )
        );

        return metricsBuilder
                .setEstimatedDistance(estimatedDistance)
                .build();
    }
}
