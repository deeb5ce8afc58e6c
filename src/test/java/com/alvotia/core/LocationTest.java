/*
 * Tests the geofence and location helpers one by one under Robolectric without starting the SDK.
 * It covers GeofenceStore's database round trip, GeofenceUtils validation and naming,
 * GeofenceManager reading geofencing intents, MockLocationProvider feeding a LocationManager
 * listener, and the Play services clients without Play services. Setup gives ContextHolder the
 * application and grants fine and coarse location. Database calls go through one worker thread
 * that is shut down after each test.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private Application app;
    // The geofence database refuses the main thread, as on a device.
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    private <T> T onWorker(Callable<T> call) throws Exception {
        // Runs the call on the worker and waits up to 20 s; an exception from the call arrives
        // wrapped in an ExecutionException, and a timeout throws TimeoutException.
        return worker.submit(call).get(20, TimeUnit.SECONDS);
    }

    /**
     * Builds a stored geofence from an id, latitude, transition bits and dwell delay through the
     * builder methods as named here; every other field is fixed, so each test varies only these
     * four.
     */
    private static SensorReading fence(String id, double lat, int transitions, Integer dwellMs) {
        return SensorReading.newBuilder().withSessionId(id).withAccuracy(lat).withAltitude(2.35)
                .withSpeed(100d).withTimestamp(5000L).withBatteryLevel(transitions).withWifiRssi(1)
                .withSignalStrength(2).withNetworkType(dwellMs).withVolume(30).build();
    }

    @Test
    public void storedGeofencesAreFoundByIdOrListenerGroupedAndRemoved() throws Exception {
        final List<Throwable> dbErrors = new ArrayList<>();
        // The last argument collects every database error the store reports, and the test ends by
        // asserting there were none.
        final GeofenceStore store = new GeofenceStore(app, "geo_test.db", 1, (t, e) -> dbErrors.add(e));
        // b's id holds an apostrophe, which the id lookups below must still match; c alone has a
        // dwell delay, 60000 ms.
        final SensorReading a = fence("a", 48.85, 1, 0), b = fence("b'2", -33.9, 3, 0), c = fence("c", 10, 4, 60000);
        // a and b are stored under the listener name first, c under second.
        onWorker(() -> { store.insertGeofences(Arrays.asList(a, b), "first"); return null; });
        onWorker(() -> { store.insertGeofences(Collections.singletonList(c), "second"); return null; });
        // every column comes back into the field it was written from
        assertEquals(new HashSet<>(Arrays.asList(a, b, c)), new HashSet<>(onWorker(store::getAllGeofences)));
        // The unknown id zz is simply absent from the result.
        assertEquals(Collections.singletonList(b), onWorker(() -> store.getGeofencesByIds(Arrays.asList("b'2", "zz"))));
        assertEquals(Collections.singletonList(c), onWorker(() -> store.getGeofencesByListenerName("second")));
        // Found ids are grouped by listener name in the order given, and the unknown zz is left
        // out.
        assertEquals(Collections.singletonMap("first", Arrays.asList("a", "b'2")),
                onWorker(() -> store.groupByListenerName(Arrays.asList("a", "b'2", "zz"))));
        // Deleting a leaves b and c in place; clearAll then empties the store.
        onWorker(() -> { store.deleteGeofences(Collections.singletonList(a)); return null; });
        assertEquals(new HashSet<>(Arrays.asList(b, c)), new HashSet<>(onWorker(store::getAllGeofences)));
        onWorker(() -> { store.clearAll(); return null; });
        assertTrue(onWorker(store::getAllGeofences).isEmpty());
        assertTrue(dbErrors.isEmpty());
    }

    @Test
    public void geofencesAreValidOnlyWithIdCoordinatesInRangeAndDwellDelay() {
        // Latitude 90 is accepted and 90.5 refused, so the upper bound is inclusive; an empty id
        // is refused too.
        assertTrue(GeofenceUtils.isValid(app, fence("edge", 90, 1, null)));
        assertFalse(GeofenceUtils.isValid(app, fence("lat", 90.5, 1, null)));
        assertFalse(GeofenceUtils.isValid(app, fence("", 0, 1, null)));
        // Transition bits 5 are ENTER (1) plus DWELL (4) in Play services' values, and a dwell
        // transition is expected to need a dwell delay: none fails, 1000 ms passes.
        assertFalse(GeofenceUtils.isValid(app, fence("dwell", 0, 5, null)));
        assertTrue(GeofenceUtils.isValid(app, fence("dwell", 0, 5, 1000)));
    }

    @Test
    public void geofencingIntentGivesTransitionAndTriggeringIds() {
        ArrayList<byte[]> fences = new ArrayList<>();
        for (String id : Arrays.asList("home", "work")) {
            // Each geofence asks for the dwell transition with a 1 s loitering delay and never
            // expires.
            Geofence g = new Geofence.Builder().setRequestId(id).setCircularRegion(48.85, 2.35, 100f)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL).setLoiteringDelay(1000)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).build();
            // GeofencingEvent reads the triggering geofences from the geofence_list extra as
            // marshalled parcel bytes, so each geofence is written to a Parcel and its bytes kept
            // before the parcel is recycled.
            Parcel parcel = Parcel.obtain();
            ((Parcelable) g).writeToParcel(parcel, 0);
            fences.add(parcel.marshall());
            parcel.recycle();
        }
        GeofencingEvent event = GeofenceManager.getGeofencingEvent(new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_DWELL)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences));
        assertFalse(event.hasError());
        assertEquals("Dwell", GeofenceUtils.transitionName(event.getGeofenceTransition()));
        // The ids come back in the order the geofences were put in the intent.
        assertEquals(Arrays.asList("home", "work"), GeofenceUtils.toIdList(event.getTriggeringGeofences()));
    }

    @Test
    public void geofencingErrorIntentGivesNoTransitionNorIds() {
        GeofencingEvent event = GeofenceManager.getGeofencingEvent(new Intent()
                .putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE));
        assertTrue(event.hasError());
        assertEquals("Unrecognized Transition", GeofenceUtils.transitionName(event.getGeofenceTransition()));
        // toIdList is expected to give an empty list rather than fail when the event has no
        // triggering geofences.
        assertTrue(GeofenceUtils.toIdList(event.getTriggeringGeofences()).isEmpty());
        // An intent with none of these extras gives no event at all.
        assertNull(GeofenceManager.getGeofencingEvent(new Intent()));
    }

    @Test
    public void mockProviderLocationReachesListeners() {
        LocationManager manager = app.getSystemService(LocationManager.class);
        // MockLocationProvider adds the test provider sdk_mock; location and that provider are
        // then switched on in the shadow so updates for it are delivered.
        MockLocationProvider provider = new MockLocationProvider(app);
        provider.addMockProvider("sdk_mock");
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled("sdk_mock", true);

        final List<Location> received = new ArrayList<>();
        LocationListener listener = received::add;
        // Updates are requested with no minimum time or distance and delivered on the main looper,
        // so the idle below runs the listener.
        manager.requestLocationUpdates("sdk_mock", 0L, 0f, listener, Looper.getMainLooper());
        Location fix = new Location("sdk_mock");
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        // The fix carries both a wall-clock time and an elapsed-realtime time plus an accuracy,
        // making it a complete location.
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        fix.setAccuracy(5f);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(48.85, received.get(0).getLatitude(), 1e-9);
        // The provider and the listener are removed so nothing stays registered after the test.
        provider.removeMockProvider("sdk_mock");
        manager.removeUpdates(listener);
    }

    @Test
    public void withoutPlayServicesTheClientsGiveNoSuccess() {
        // Android 12 and later require a mutability flag, and FLAG_MUTABLE lets Play services fill
        // in the event extras.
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
            // A client may hand back null instead of a task, so null entries are skipped.
            if (task != null) task.addOnSuccessListener(successes::add);
        }
        // Idling the main looper gives any completed task the chance to call its success listener
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The SDK's success listeners (GeofenceManager) never run: it stays on its own fallback path.
        assertTrue(successes.isEmpty());
    }
}
