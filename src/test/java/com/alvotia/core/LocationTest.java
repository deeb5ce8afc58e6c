package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void mockProviderLocationReachesListeners() {
        LocationManager manager = app.getSystemService(LocationManager.class);
        MockLocationProvider provider = new MockLocationProvider(app);
        provider.addMockProvider("sdk_mock");
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled("sdk_mock", true);

        final List<Location> received = new ArrayList<>();
        LocationListener listener = received::add;
        manager.requestLocationUpdates("sdk_mock", 0L, 0f, listener, Looper.getMainLooper());
        Location fix = new Location("sdk_mock");
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        fix.setAccuracy(5f);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(48.85, received.get(0).getLatitude(), 1e-9);
        provider.removeMockProvider("sdk_mock");
        manager.removeUpdates(listener);
    }

    @Test
    public void withoutPlayServicesTheClientsGiveNoSuccess() {
        PendingIntent intent = PendingIntent.getBroadcast(app, 0, new Intent("geofence"),
                PendingIntent.FLAG_MUTABLE);
        GeofencingRequest request = new GeofencingRequest.Builder()
                .addGeofence(new Geofence.Builder().setRequestId("g1")
                        .setCircularRegion(48.85, 2.35, 100f)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE).build())
                .build();
        GeofenceClient client = new GeofenceClient(app);
        List<Task<?>> tasks = new ArrayList<>();
        tasks.add(client.addGeofences(request, intent));
        tasks.add(client.removeGeofencesById(Collections.singletonList("g1")));
        tasks.add(client.removeGeofences(intent));
        tasks.add(new FusedLocationFetcher(app).getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY,
                new CancellationTokenSource().getToken()));
        ActivityRecognitionClient activities = new ActivityRecognitionClient(app);
        tasks.add(activities.startActivityUpdates(60000L, intent));
        tasks.add(activities.startTransitionUpdates(new ActivityTransitionRequest(Collections.singletonList(
                new ActivityTransition.Builder().setActivityType(DetectedActivity.STILL)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build())), intent));
        final List<Object> successes = new ArrayList<>();
        for (Task<?> task : tasks) {
            if (task != null) task.addOnSuccessListener(successes::add);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The SDK's success listeners (GeofenceManager) never run: it stays on its own fallback path.
        assertTrue(successes.isEmpty());
    }
}
