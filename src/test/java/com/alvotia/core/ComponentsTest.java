/*
 * Drives the SDK's receivers and job services through Robolectric and checks that each action
 * reaches the event bus. setUp installs, through Features, a proxy ComponentProvider whose bus
 * records every posted BundleKey in handled under its key. Each test then fires an alarm, runs a
 * job or sends broadcasts, and waits in awaitHandled for the expected number of keys; the last
 * test checks manifest declarations and permissions instead. tearDown marks the SDK not ready,
 * clears the bridge and gives the scheduler a fresh AlarmStore.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

// The OS (Robolectric's shadows) starts the SDK's receivers and job services; the SDK runs, and its event
// bus is where the ActionReceiver hands each action to its handlers.
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * A concurrent map is used because posts arrive from other threads while the test thread polls
     * it. It is keyed by action, so repeated posts of one key count once.
     */
    private final Map<String, BundleKey> handled = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, final String name, final InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                if (method.getName().equals(name)) {
                    return handler.invoke(self, method, args);
                }
                // Identity hashCode and equals let the proxy sit in hash-based collections and be
                // compared without reaching handler.
                return method.getName().equals("hashCode") ? System.identityHashCode(self)
                        : method.getName().equals("equals") ? self == args[0] : null;
            }
        });
    }

    @Before
    public void setUp() {
        ContextHolder.init(context);
        AlarmScheduler.reset(context);
        final EventBus bus = proxy(EventBus.class, "post", new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) {
                // Only BundleKey arguments are recorded; other posted events are ignored.
                if (args[0] instanceof BundleKey) {
                    handled.put(((BundleKey) args[0]).getKey(), (BundleKey) args[0]);
                }
                return null;
            }
        });
        Features.clearBridge();
        // getEventBus returns the recording bus; any other provider method except hashCode and
        // equals returns null.
        Features.setBridge(proxy(ComponentProvider.class, "getEventBus", new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) {
                return bus;
            }
        }));
        // tearDown undoes this with markNotReady, so each test starts with the SDK step marked
        // ready.
        SdkSteps.SDK.markReady();
    }

    @After
    public void tearDown() {
        SdkSteps.SDK.markNotReady();
        Features.clearBridge();
        // Replaces any in-memory store that keepStoredAlarmsInMemory put on the instance
        // getInstance returns, so a later test does not inherit it.
        AlarmScheduler.getInstance(context).store = new AlarmStore(context);
    }

    // The stored alarm map's JSON keys are hidden constants (empty), so AlarmStore can't read it back and
    // fireDueAlarms, which reloads it, would find nothing: the scheduler keeps it in memory here instead.
    static void keepStoredAlarmsInMemory(AlarmScheduler alarms) {
        alarms.store = new AlarmStore(RuntimeEnvironment.getApplication()) {
            private Map<String, Alarm> stored = new HashMap<>();

            @Override
            public Map<String, Alarm> getAlarmMap() {
                // The map is copied in both directions, so a caller that edits the returned or the
                // passed map does not change what is stored.
                return new HashMap<>(stored);
            }

            @Override
            public void setAlarmMap(Map<String, Alarm> map) {
                stored = new HashMap<>(map);
            }
        };
    }

    // The receivers run on the main looper, the ActionReceiver's work on the SDK's background pool.
    private void awaitHandled(int count) throws InterruptedException {
        // Waits at most five seconds. Each round idles the main looper and then sleeps 20 ms
        // before checking the count again.
        long end = System.currentTimeMillis() + 5000;
        while (handled.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The assertion needs the exact count. The loop stops once the size reaches count, so a
        // shortfall at the deadline fails, and so do extra keys that arrived at the same time.
        assertEquals(count, handled.size());
    }

    @Test
    public void scheduledAlarmFiresAndReachesItsReceiver() throws Exception {
        // With auto-scheduling on, ShadowAlarmManager fires a scheduled alarm's PendingIntent once
        // the shadow clock passes its trigger time.
        ShadowAlarmManager.setAutoSchedule(true);
        AlarmScheduler alarms = AlarmScheduler.getInstance(context);
        keepStoredAlarmsInMemory(alarms);
        // The id is the string "7" here and is checked as the int 7 by isScheduled below; the
        // clock advance below equals this 30-minute start value.
        alarms.schedule(new AlarmRequest.Builder().setId("7").setName(ActionNames.EventActions.events())
                .setEventClass(AlvotiaCommonReceiver.class).setStartTime(TimeUnit.MINUTES.toMillis(30)).build());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        // The system alarm targets AlarmHelperReceiver, not the AlvotiaCommonReceiver given as the
        // event class.
        assertEquals(AlarmHelperReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        awaitHandled(1);

        assertTrue(handled.containsKey(ActionNames.EventActions.events()));
        // The handler's bundle marks the delivery type as alarm, and after firing, the alarm with
        // id 7 is no longer scheduled.
        assertEquals("alarm", handled.get(ActionNames.EventActions.events()).getBundle()
                .getString(ActionNames.TIME_KEYS.typeKey()));
        assertFalse(alarms.isScheduled(7));
    }

    @Test
    public void scheduledJobRunsThroughItsJobService() throws Exception {
        String action = ActionNames.RemoteConfigActions.request();
        JobSchedulerAdapter jobs = new JobSchedulerAdapter(context,
                new HttpClientComponent(context, null, AlarmScheduler.getInstance(context)));
        PersistableBundle area = new PersistableBundle();
        area.putInt("radius", 5);
        // Job 41 carries the action, a one-hour value, the tag config and the area bundle, and
        // schedule must return true.
        assertTrue(jobs.schedule(new JobRequest(41, action, TimeUnit.HOURS.toMillis(1), "config",
                new AttributeMap(Collections.<String, Object>singletonMap("area", area)))));
        // The pending job must name CommonReceiverJobService as its service.
        JobInfo info = ((android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(41);
        assertEquals(CommonReceiverJobService.class.getName(), info.getService().getClassName());

        CommonReceiverJobService service = Robolectric.setupService(CommonReceiverJobService.class);
        // The job is started by hand: the pending job's persisted extras go to onStartJob, and its
        // true result means the service finishes the job later.
        JobParameters params = new JobParameters(null, null, 41, info.getExtras(), null, null, 0,
                false, false, false, null, null, null);
        assertTrue(service.onStartJob(params));
        awaitHandled(1);

        assertTrue(handled.containsKey(action));
        // a nested bundle among the job's extras keeps its own key
        assertEquals(5, ((PersistableBundle) handled.get(action).getBundle().get("area")).getInt("radius"));
        // Polls up to 100 times at 20 ms, about two seconds, for the service to report the job
        // finished.
        for (int i = 0; i < 100 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).getIsJobFinished());

        // a job that is not persisted carries its action in the transient extras
        handled.clear();
        Bundle transientExtras = new Bundle();
        transientExtras.putString(BundleKeys.ExtraKeys.tagKey(), action);
        // This uses the same job id with empty persisted extras, so the action can come only from
        // the transient bundle under tagKey.
        assertTrue(service.onStartJob(new JobParameters(null, null, 41, new PersistableBundle(), transientExtras,
                null, 0, false, false, false, null, null, null)));
        awaitHandled(1);
        assertTrue(handled.containsKey(action));
    }

    @Test
    public void eachActionReachesItsHandler() throws Exception {
        List<String> actions = Arrays.asList(
                ActionNames.RemoteConfigActions.request(), ActionNames.RemoteConfigActions.retry(),
                ActionNames.EventActions.errorNotifier(), ActionNames.EventActions.errorNotifierRetry(),
                ActionNames.EventActions.events(), ActionNames.EventActions.eventsRetry(),
                ActionNames.EventActions.criticalEvents(), ActionNames.EventActions.criticalEventsRetry(),
                ActionNames.DeviceDataActions.deviceDataManager(),
                ActionNames.DeviceDataActions.deviceDataManagerRetry());
        // Each broadcast carries its own action under extra a, so the check below ties every
        // handled key to the intent that produced it.
        for (String action : actions) {
            // implicit, as the scheduling client performs them: the manifest's filter routes them
            context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra("a", action));
        }
        // This broadcast is explicit by component, so LocationReceiver gets the activity
        // transition action; it adds the one extra key awaited below.
        context.sendBroadcast(new Intent(context, LocationReceiver.class)
                .setAction(ActionNames.ACTIONS.activityTransition()));
        awaitHandled(actions.size() + 1);

        for (String action : actions) {
            assertEquals(action, handled.get(action).getBundle().getString("a"));
        }
        assertTrue(handled.containsKey(ActionNames.ACTIONS.activityTransition()));
    }

    @Test
    public void manifestDeclaresEveryRequiredComponent() throws Exception {
        PackageManager pm = context.getPackageManager();
        // The required components of both descriptors are loaded by name, and Class.forName throws
        // if a class is absent.
        for (SdkDescriptor descriptor : Arrays.asList(new CommonSdkDescriptor(), new LocationSdkDescriptor())) {
            for (String name : descriptor.getRequiredComponents()) {
                Class<?> component = Class.forName(name);
                ComponentName componentName = new ComponentName(context, component);
                // Receivers must resolve to non-null receiver info. For services, getServiceInfo
                // throws NameNotFoundException when the service is not declared, and job services
                // must also require BIND_JOB_SERVICE.
                if (android.content.BroadcastReceiver.class.isAssignableFrom(component)) {
                    assertNotNull(name, pm.getReceiverInfo(componentName, 0));
                } else {
                    ServiceInfo info = pm.getServiceInfo(componentName, 0);
                    if (android.app.job.JobService.class.isAssignableFrom(component)) {
                        assertEquals(name, "android.permission.BIND_JOB_SERVICE", info.permission);
                    }
                }
            }
        }
        // The package must request at least these three permissions; others may also be present.
        PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(info.requestedPermissions).containsAll(Arrays.asList(
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.RECEIVE_BOOT_COMPLETED")));
    }
}
