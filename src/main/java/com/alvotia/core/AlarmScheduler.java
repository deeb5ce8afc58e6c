/*
 * Keeps a process-wide map of pending alarms, saves it through AlarmStore, and arms only the
 * earliest one with the system AlarmManager through a single broadcast PendingIntent. schedule,
 * removeAlarm and clearAll each change the map, write it to the store, then call scheduleNext,
 * which picks the minimum through EntryMaps and either arms it or cancels the system alarm.
 * fireDueAlarms reloads the map from the store, broadcasts every alarm inside the lookahead
 * window, re-queues repeating ones, saves, and rearms. Trigger times are elapsed-realtime
 * milliseconds. The wall-clock time is only passed along as a broadcast extra.
 */
package com.alvotia.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class AlarmScheduler {
    public static final int NO_ALARM_ID = 0;
    private static final String TAG = LogTags.classTag(AlarmScheduler.class);
    /**
     * Holds the lazily created singleton. getInstance fills it with compareAndSet, so only the
     * first instance stored is ever returned.
     */
    private static final AtomicReference<AlarmScheduler> instance = new AtomicReference<>();
    private final EntryMaps alarmSelector;
    public AlarmStore store;
    /**
     * 5 minutes, or 300000 ms. fireDueAlarms uses now plus this as its cutoff, so alarms due
     * shortly after the current one fire in the same pass.
     */
    public static final long WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Keyed by strings. schedule stores under alarm.getKey(), while removeAlarm and isScheduled
     * look up Integer.toString(requestId).
     */
    public Map<String, Alarm> alarms;
    /**
     * When true on API 23 and above, scheduleNext arms with setAndAllowWhileIdle instead of set.
     */
    public AtomicBoolean allowWhileIdle;

    private AlarmScheduler(final Context context) {
        ContextHolder.init(context);
        store = new AlarmStore(context);
        alarmSelector = new EntryMaps();
        alarms = new HashMap();
        allowWhileIdle = new AtomicBoolean();
    }

    /**
     * Clears both the stored and the in-memory alarms. It calls getInstance, so it creates the
     * singleton if none exists yet. It does not cancel an already armed system alarm or reset the
     * stored next-alarm timestamp.
     */
    public static void reset(final Context context) {
        getInstance(context).store.clearAlarms();
        getInstance(context).alarms.clear();
    }

    /**
     * Cancels the system alarm and the PendingIntent itself, then stores 0 as the next timestamp
     * so that a later scheduleNext with any real trigger time arms again.
     */
    private void cancelAlarm() {
        AlarmManager alarmManager = getAlarmManager();
        PendingIntent createAlarmIntent = createAlarmIntent();
        alarmManager.cancel(createAlarmIntent);
        createAlarmIntent.cancel();
        store.setNextAlarmTs(0L);
    }

    /**
     * If two threads race, both may build a scheduler, but compareAndSet keeps only the first and
     * both callers return that one. The Context of the winning call is the one passed to
     * ContextHolder and AlarmStore.
     */
    public static AlarmScheduler getInstance(final Context context) {
        AtomicReference<AlarmScheduler> atomicReference = instance;
        AlarmScheduler alarmScheduler = atomicReference.get();
        if (alarmScheduler == null) {
            atomicReference.compareAndSet(null, new AlarmScheduler(context));
            return atomicReference.get();
        }
        return alarmScheduler;
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) ContextHolder.getAppContext().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Every call uses the same action, package and request code, so Android resolves it to the
     * same PendingIntent. A later set replaces the earlier alarm, and cancel matches it.
     */
    private PendingIntent createAlarmIntent() {
        Intent intent = new Intent(ContextHolder.getAppContext(), AlarmHelperReceiver.class);
        intent.setAction(ActionNames.ALARM_ACTION.getAction());
        intent.setPackage(ContextHolder.getAppContext().getPackageName());
        return PendingIntent.getBroadcast(ContextHolder.getAppContext(), ActionNames.ALARM_ACTION.getRequestCode(), intent, IntentUtils.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    // 3 = ELAPSED_REALTIME, 2 = ELAPSED_REALTIME_WAKEUP
    private int toAlarmType(final int requestedType) {
        // Only a requested type of 1 maps to the non-waking type. Any other value, such as 0 or 5,
        // maps to the waking type.
        if (requestedType != 1) {
            return 2;
        }
        return 3;
    }

    /**
     * Empty map: findMin gives null and the system alarm is cancelled.
     */
    private void scheduleNext() {
        Alarm nextAlarm = alarmSelector.findMin(alarms);
        if (nextAlarm == null) {
            cancelAlarm();
            return;
        }
        long triggerTime = nextAlarm.getTriggerTime();
        long wallTime = nextAlarm.getWallTime();
        // Skips arming when the stored timestamp already equals this trigger time, so repeated
        // calls do not re-arm the same alarm.
        if (store.getNextAlarmTs() != triggerTime) {
            // An expired head alarm is dropped and saved, then the method recurses. Each pass
            // removes one entry, so the recursion ends once an alarm in the future or an empty map
            // is reached.
            if (triggerTime < SystemClock.elapsedRealtime()) {
                alarms.remove(nextAlarm.getKey());
                store.setAlarmMap(alarms);
                scheduleNext();
                return;
            }
            AlarmManager alarmManager = getAlarmManager();
            // Without an AlarmManager it returns before recording the timestamp, so a later call
            // will try to arm again.
            if (alarmManager == null) {
                return;
            }
            if (allowWhileIdle.get() && SdkChecks.isApi23OrAbove()) {
                alarmManager.setAndAllowWhileIdle(toAlarmType(nextAlarm.getType()), triggerTime, createAlarmIntent());
            } else {
                alarmManager.set(toAlarmType(nextAlarm.getType()), triggerTime, createAlarmIntent());
            }
            store.setNextAlarmTs(triggerTime);
            onScheduled(triggerTime, wallTime);
        }
    }

    public synchronized void clearAll() {
        alarms.clear();
        store.setAlarmMap(alarms);
        scheduleNext();
    }

    public synchronized void removeAlarm(final int requestId) {
        String num = Integer.toString(requestId);
        if (alarms.get(num) != null) {
            alarms.remove(num);
            store.setAlarmMap(alarms);
            scheduleNext();
        }
    }

    public synchronized void setAllowWhileIdle(final boolean allowWhileIdle) {
        this.allowWhileIdle.set(allowWhileIdle);
    }

    /**
     * getStartTime is treated as a delay from now. For example, a start time of 60000 at elapsed
     * time 1,000,000 gives a trigger time of 1,060,000. A negative delay gives a past trigger, so
     * the method returns false and nothing is stored. A request whose key is already present
     * replaces the older alarm.
     */
    public synchronized boolean schedule(final AlarmRequest request) {
        long triggerTime = request.getStartTime() + SystemClock.elapsedRealtime();
        long currentTimeFromElapsed = CalendarUtils.currentTimeFromElapsed(triggerTime);
        if (triggerTime < SystemClock.elapsedRealtime()) {
            return false;
        }
        Alarm alarm = new Alarm.AlarmBuilder().setRequest(request).setTriggerTime(triggerTime).setWallTime(currentTimeFromElapsed).build();
        alarms.put(alarm.getKey(), alarm);
        store.setAlarmMap(alarms);
        onAlarmAdded(alarm);
        scheduleNext();
        return true;
    }

    private void onAlarmAdded(final Alarm alarm) {
    }

    public synchronized boolean isScheduled(final int requestId) {
        return alarms.containsKey(Integer.toString(requestId));
    }

    /**
     * Replaces the map with the stored copy without rearming.
     */
    public synchronized void reload() {
        alarms = store.getAlarmMap();
    }

    private void onScheduled(final long alarmTime, final long wallTime) {
    }

    /**
     * Reads the stored map first, so the pass works on whatever was last persisted rather than on
     * the in-memory map.
     */
    public synchronized void fireDueAlarms() {
        alarms = store.getAlarmMap();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // For example, at now = 1,000,000 the cutoff passed to selectOlderThan is 1,300,000.
        List<Alarm> dueAlarms = alarmSelector.selectOlderThan(alarms, elapsedRealtime + WINDOW_MILLIS);
        if (!dueAlarms.isEmpty()) {
            alarmSelector.removeAll(alarms, dueAlarms);
            // Alarms are broadcast in the natural order of Alarm, not in map order.
            Collections.sort(dueAlarms);
            for (Alarm alarm : dueAlarms) {
                sendAlarmBroadcast(alarm);
                AlarmRequest request = alarm.getRequest();
                if (request.isRepeating()) {
                    // If an alarm fires early, its remaining time is kept. For example, trigger
                    // 1,120,000 at now 1,000,000 gives 120,000, so the next trigger is now +
                    // 120,000 + getEndTime(). An overdue alarm counts 0.
                    long remainingMillis = alarm.getTriggerTime() > elapsedRealtime ? alarm.getTriggerTime() - elapsedRealtime : 0L;
                    long nextTriggerTime = SystemClock.elapsedRealtime() + remainingMillis + request.getEndTime();
                    long currentTimeFromElapsed = CalendarUtils.currentTimeFromElapsed(nextTriggerTime);
                    // A repeat whose next time is not after now is dropped. For example, an
                    // overdue alarm with getEndTime() of 0 gets next equal to an earlier clock
                    // reading, so it is not re-queued.
                    if (nextTriggerTime > SystemClock.elapsedRealtime()) {
                        Alarm nextAlarm = new Alarm.AlarmBuilder().setRequest(request).setTriggerTime(nextTriggerTime).setWallTime(currentTimeFromElapsed).build();
                        alarms.put(request.getId(), nextAlarm);
                    }
                }
            }
            // Saved once after all broadcasts, and only when something was due.
            store.setAlarmMap(alarms);
        }
        // Runs even when nothing was due, so the earliest remaining alarm is always armed or the
        // system alarm cancelled.
        scheduleNext();
    }

    /**
     * Sends an explicit broadcast to the request's event class. The action is the request name,
     * and the extras are the wall time, the type label "alarm", and any request attributes
     * converted to a Bundle.
     */
    private void sendAlarmBroadcast(final Alarm alarm) {
        AlarmRequest request = alarm.getRequest();
        Intent intent = new Intent(ContextHolder.getAppContext(), request.getEventClass());
        intent.setAction(request.getName());
        intent.setPackage(ContextHolder.getAppContext().getPackageName());
        intent.putExtra(ActionNames.TIME_KEYS.wallTimeKey(), alarm.getWallTime());
        intent.putExtra(ActionNames.TIME_KEYS.typeKey(), "alarm");
        if (request.getAttributes() != null) {
            intent.putExtras(BundleUtils.toBundle(request.getAttributes()));
        }
        ContextHolder.getAppContext().sendBroadcast(intent);
    }
}
