package com.priratra.bees;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.alvotia.core.BaseListener;
import com.alvotia.core.CallbackHolder;
import com.alvotia.core.ContextData;
import com.alvotia.core.Features;
import com.alvotia.core.LifecycleComponent;
import com.alvotia.core.ServerUrl;
import com.alvotia.core.TrackingEvent;
import com.alvotia.stub.PlayServicesStandIn;
import com.alvotia.stub.StandInServer;
import com.priratra.bees.alvotia.alvotia_flutter_plugin.AlvotiaFlutterPlugin;
import com.priratra.bees.analytics_segment_plugin.AnalyticsSegmentPlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * The example host: does the Flutter engine's part on Robolectric's Android. It attaches the plugins
 * through the stand-in binding, then reads one call a line ("channel method {json arguments}") from the
 * file named by -Dcalls (or standard input), sends each through the messenger and prints the answer.
 * A line "dialog accept" (or "dialog deny") answers the dialog on screen; a call that waits for it is
 * printed when it is answered. A line "location LAT LNG" sets the device's location, and from then on the
 * host prints each location event of the SDK. Google Play services is the stand-in (stubs/), and the host
 * runs a job the SDK schedules to run at once, as the OS does.
 * The SDK's server is the stand-in (stubs/), started with the remote configuration in -Dconfig
 * (default examples/remote-config.json); at the end the host prints what it received and the alarms
 * and jobs the SDK registered with the OS (a line "show" prints them at that point).
 * Not part of the normal test run: mvn -q test -Dtest=ExampleHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesStandIn.Availability.class, PlayServicesStandIn.Fused.class})
public class ExampleHost {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = new StandInServer(Paths.get(System.getProperty("config", "examples/remote-config.json")), 0).start();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Bundle meta = new Bundle();
        meta.putString(ServerUrl.META_SERVER_URL, server.url());
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(app, messenger);
        new AnalyticsSegmentPlugin().onAttachedToEngine(binding);
        AlvotiaFlutterPlugin alvotia = new AlvotiaFlutterPlugin();
        alvotia.onAttachedToEngine(binding);
        alvotia.onAttachedToActivity(new ActivityPluginBinding(Robolectric.buildActivity(Activity.class).setup().get()));
        Reply waiting = null;
        String waitingCall = null;
        boolean printingLocationEvents = false;
        String calls = System.getProperty("calls");
        try (BufferedReader in = new BufferedReader(calls == null || calls.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(calls))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.trim().split("\\s+", 3);
                if (parts[0].equals("show")) {
                    show(app, server);
                    continue;
                }
                if (parts.length < 2 || parts[0].startsWith("#")) {
                    continue;
                }
                if (parts[0].equals("dialog")) {
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    System.out.println("dialog \"" + Shadows.shadowOf(dialog).getTitle() + "\" \""
                            + Shadows.shadowOf(dialog).getMessage() + "\" -> " + parts[1]);
                    dialog.getButton(parts[1].equals("accept") ? DialogInterface.BUTTON_POSITIVE
                            : DialogInterface.BUTTON_NEGATIVE).performClick();
                    if (waiting != null && answered(waiting)) {
                        print(waitingCall, waiting);
                        waiting = null;
                    }
                    continue;
                }
                if (parts[0].equals("location")) {
                    Location location = new Location(LocationManager.GPS_PROVIDER);
                    location.setLatitude(Double.parseDouble(parts[1]));
                    location.setLongitude(Double.parseDouble(parts[2]));
                    location.setTime(System.currentTimeMillis());
                    Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("location set: " + location.getLatitude() + "," + location.getLongitude());
                    if (!printingLocationEvents) {
                        printLocationEvents();
                        printingLocationEvents = true;
                    }
                    continue;
                }
                Object arguments = parts.length == 3 ? plain(new JSONTokener(parts[2]).nextValue()) : null;
                Reply reply = Reply.send(messenger, parts[0], parts[1], arguments);
                if (answered(reply)) {
                    print(parts[0] + " " + parts[1], reply);
                    runDueJobs(app);
                } else {
                    waiting = reply;
                    waitingCall = parts[0] + " " + parts[1];
                    System.out.println(waitingCall + " -> waiting for the dialog");
                }
            }
            if (waiting != null) {
                throw new AssertionError("no answer to " + waitingCall);
            }
        }
        show(app, server);
        server.stop();
    }

    /** Prints what the stand-in server received so far and the alarms and jobs the SDK registered with the OS. */
    private static void show(Application app, StandInServer server) throws InterruptedException {
        for (int second = 0; second < 15; second++) { // the SDK's timers run on Robolectric's clock
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        Map<String, Integer> received = new LinkedHashMap<>();
        for (StandInServer.Received request : server.received()) {
            String queue = request.headers.get("x-upload-queue");
            received.merge(request.method + " " + request.path + (queue == null ? "" : " queue " + queue + " " + request.bodyText()), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> entry : received.entrySet()) {
            System.out.println("server received: " + entry.getValue() + " x " + entry.getKey());
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            System.out.println("alarm: at " + alarm.getTriggerAtMs() + " to " + (alarm.operation == null ? "a listener"
                    : Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()));
        }
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            System.out.println("job: " + job.getId() + " " + job.getService().getClassName());
        }
    }

    /** Runs each job the SDK scheduled to run at once (no delay), as the OS does, and drops it as done. */
    private static void runDueJobs(Application app) throws Exception {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (!job.isPeriodic() && job.hasLateConstraint() && job.getMaxExecutionDelayMillis() == 0) {
                scheduler.cancel(job.getId());
                System.out.println("job run: " + job.getService().getClassName());
                Class<? extends JobService> service = Class.forName(job.getService().getClassName()).asSubclass(JobService.class);
                Robolectric.buildService(service).create().get().onStartJob(null);
            }
        }
    }

    /** Prints each location event (localization, arrival, departure) the SDK's location half posts. */
    private static void printLocationEvents() {
        LifecycleComponent host = new LifecycleComponent(Features.getEventBus()) {
        };
        Features.getEventBus().register(TrackingEvent.class, new CallbackHolder<>(new BaseListener<TrackingEvent>(host) {
            @Override
            public void onEvent(TrackingEvent event) {
                ContextData fix = event.getLocation().getDeviceSignals().getContextData();
                System.out.println("sdk location event: " + event.getCategory() + " at " + fix.getLatitude() + "," + fix.getLongitude());
            }
        }));
    }

    /** Runs the main looper (where the plugin answers from callbacks) until the call is answered or a dialog waits. */
    private static boolean answered(Reply reply) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!reply.isAnswered() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                break;
            }
            Thread.sleep(10);
        }
        return reply.isAnswered();
    }

    private static void print(String call, Reply reply) {
        String answer = reply.notImplemented ? "notImplemented"
                : reply.errorCode != null ? "error " + reply.errorCode + ": " + reply.errorMessage
                : "success " + reply.value;
        System.out.println(call + " -> " + answer);
    }

    /** JSON as the plain maps, lists and values that Flutter's codec hands a plugin. */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
