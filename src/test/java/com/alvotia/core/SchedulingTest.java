/*
 * Covers background execution and scheduling. TaskRunner and DelayedRunnable run work on the
 * shared background pool, SessionRules computes retry delays, and PeriodicJobScheduler registers
 * the periodic job through HttpClientComponent. That job goes to JobScheduler when the client has
 * a config, and through AlarmScheduler to AlarmManager when it is given null. Result is a
 * latch-backed callback that lets each test wait a bounded time for one success or error. The
 * alarm test changes the AlarmScheduler singleton's store and puts a fresh AlarmStore back at its
 * end.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {
    /**
     * Thread-name prefix of the background pool, used to prove work ran there and not on the test
     * thread.
     */
    private static final String POOL = "AlvotiaThreadPools_Background";

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * The latch counts down once, so whichever callback comes first releases the wait. The atomic
     * references make values set on pool threads visible to the test thread.
     */
    private static class Result implements TaskRunner.ResultCallback<Object> {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<Object> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();

        @Override
        public void onError(Throwable th) {
            error.set(th);
            latch.countDown();
        }

        @Override
        public void onSuccess(Object o) {
            value.set(o);
            latch.countDown();
        }
    }

    @Test
    public void taskRunnerRunsWorkOnTheBackgroundPool() throws Exception {
        TaskRunner runner = TaskRunner.builder()
                .withDispatcher(ExecutorType.getAsyncExecutor())
                .withExecutor(new VoidTask2<String>() {
                    @Override
                    public String compute() {
                        return Thread.currentThread().getName();
                    }
                })
                .build();
        Result result = new Result();

        runner.execute(null, false, result);

        assertTrue(result.latch.await(5, TimeUnit.SECONDS));
        // The computed value is the running thread's name, so its prefix shows where compute ran.
        assertTrue(((String) result.value.get()).startsWith(POOL));
        assertTrue(runner.isDone());
    }

    @Test
    public void taskRunnerReportsTimeoutAndDropsTheLateResult() throws Exception {
        final CountDownLatch finished = new CountDownLatch(1);
        TaskRunner runner = TaskRunner.builder()
                .withDispatcher(ExecutorType.getAsyncExecutor())
                .withExecutor(new VoidTask2<String>() {
                    @Override
                    public String compute() throws Exception {
                        Thread.sleep(500);
                        finished.countDown();
                        return "late";
                    }
                })
                .build();
        Result result = new Result();

        // The 50 ms timeout is far below the 500 ms sleep, so the timeout must fire first.
        runner.execute(null, false, 50, result);

        assertTrue(result.latch.await(5, TimeUnit.SECONDS));
        assertTrue(result.error.get() instanceof TimeoutException);
        // The test waits until compute really finishes, then allows another 100 ms; a value still
        // null shows the late "late" result was dropped.
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertNull(result.value.get());
    }

    @Test
    public void delayedRunnableFiresOnThePoolAndPauseHoldsIt() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        final AtomicReference<String> thread = new AtomicReference<>();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                thread.set(Thread.currentThread().getName());
                ran.countDown();
            }
        };
        DelayedRunnable delayed = new DelayedRunnable();

        // The task is paused right after scheduling. Waiting 600 ms, twice the 300 ms delay, shows
        // that the pause holds it.
        assertTrue(delayed.schedule(task, 300, TimeUnit.MILLISECONDS));
        assertTrue(delayed.pause());
        assertFalse(ran.await(600, TimeUnit.MILLISECONDS));
        assertFalse(delayed.hasFired());

        // Resuming lets the task run on the pool; once it has fired, cancel has nothing to cancel
        // and returns false.
        assertTrue(delayed.resume());
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(thread.get().startsWith(POOL));
        assertTrue(delayed.hasFired());
        assertFalse(delayed.cancel());
    }

    @Test
    public void failedRunsAreRetriedSoonerWithADoublingDelay() {
        // The delay doubles from 1024 to 2048. Past MAX_ATTEMPTS it equals the first constructor
        // argument.
        SessionRules rules = new SessionRules(SdkConfig.MIN_STORAGE_BYTES, SdkConfig.MAX_ATTEMPTS);
        assertEquals(1024L, rules.delayAfter(1));
        assertEquals(2048L, rules.delayAfter(2));
        assertEquals(SdkConfig.MIN_STORAGE_BYTES, rules.delayAfter(SdkConfig.MAX_ATTEMPTS + 1));
    }

    @Test
    public void periodicJobIsRegisteredWithJobSchedulerAndCancelled() {
        HttpClientComponent client = new HttpClientComponent(context, ClientConfig2.forContext(context),
                AlarmScheduler.getInstance(context));
        PeriodicJobScheduler scheduler = new PeriodicJobScheduler(context, client);
        android.app.job.JobScheduler jobs =
                (android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // With a client config, the job appears as pending in JobScheduler under the PeriodicJob
        // id.
        scheduler.schedule();

        JobInfo job = jobs.getPendingJob(Actions.PeriodicJob.getId());
        assertNotNull(job);
        assertTrue(job.isPeriodic());
        assertEquals(PeriodicJobScheduler.PERIOD_MILLIS, job.getIntervalMillis());
        assertEquals(LocationReceiverJobService.class.getName(), job.getService().getClassName());
        // The client tracks the job as scheduled as well.
        assertTrue(client.isScheduled(Actions.PeriodicJob.getId()));

        scheduler.cancel();

        assertNull(jobs.getPendingJob(Actions.PeriodicJob.getId()));
    }

    @Test
    public void alarmIsSetWithAlarmManagerAndFiresItsReceiver() {
        AlarmScheduler alarms = AlarmScheduler.getInstance(context);
        // A null config sends scheduling through AlarmManager instead of JobScheduler.
        HttpClientComponent client = new HttpClientComponent(context, null, alarms);
        ShadowAlarmManager shadow = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        PeriodicJobScheduler scheduler = new PeriodicJobScheduler(context, client);
        AlarmScheduler.reset(context);
        ComponentsTest.keepStoredAlarmsInMemory(alarms);
        // Robolectric's clock moves only when told, so start plus one period is the exact expected
        // trigger time.
        long start = SystemClock.elapsedRealtime();

        scheduler.schedule();

        ShadowAlarmManager.ScheduledAlarm alarm = shadow.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(start + PeriodicJobScheduler.PERIOD_MILLIS, alarm.getTriggerAtMs());
        assertTrue(client.isScheduled(Actions.PeriodicJob.getId()));

        // Advances exactly one period so the alarm becomes due, then delivers the due alarms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(PeriodicJobScheduler.PERIOD_MILLIS));
        alarms.fireDueAlarms();

        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        // The last broadcast is the one the fired alarm sent.
        Intent fired = sent.get(sent.size() - 1);
        assertEquals(Actions.LocationUpdate.getAction(), fired.getAction());
        assertEquals(LocationReceiver.class.getName(), fired.getComponent().getClassName());
        // a repeating alarm is set again one interval later
        assertTrue(client.isScheduled(Actions.PeriodicJob.getId()));

        client.cancel(Actions.PeriodicJob.getId());

        assertFalse(client.isScheduled(Actions.PeriodicJob.getId()));
        // A new store goes back on the singleton so later tests do not share this in-memory one.
        alarms.store = new AlarmStore(context);
    }
}
