/*
 * Exercises the storage layers on Robolectric's SQLite and files: the CryptoRecordBase event store
 * directly and through AsyncDataService, the JobStore built by EncryptedColumnCodec, SettingsStore
 * over StorageBackend, and the migration TaskQueue. Database work is passed to one worker thread
 * and awaited for up to 20 seconds. Errors reported by the databases or the async service go to a
 * shared handler that collects them in dbErrors, and each database test ends by checking that list
 * is still empty. Async calls report through callbacks, which Loaded or a blocking queue turn back
 * into values the test thread can wait for.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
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
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Throwable> dbErrors = new ArrayList<>();
    /**
     * Every AutoClosingDatabase and the async service get this handler, so any failure they report
     * fails the final dbErrors.isEmpty checks.
     */
    private final Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            dbErrors.add(e);
        }
    };
    // The databases refuse the main thread, as on a device.
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        ContextHolder.init(context);
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts anything a test left running on the worker.
        worker.shutdownNow();
    }

    /**
     * Future.get blocks the test thread until the call ends, rethrowing its exception wrapped in
     * an ExecutionException, or throws TimeoutException after 20 seconds.
     */
    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get(20, TimeUnit.SECONDS);
    }

    /**
     * The type string is stored as the session id and the time both as start time and as payload
     * field "n", so reads can be checked against all three.
     */
    private static SignalSnapshot event(String type, long time) throws Exception {
        return new SignalSnapshot.Builder().setSessionId(type).setStartTime(time)
                .setPayload(new JSONObject().put("n", time)).build();
    }

    /**
     * Opens "events.db" at version 1; a byte limit of Long.MAX_VALUE leaves only the count limit
     * in force, and groups may be null for no grouping.
     */
    private CryptoRecordBase eventStore(int maxCount, List<List<String>> groups) {
        AutoClosingDatabase db = new AutoClosingDatabase(context, "events.db", null, 1, handler);
        return new CryptoRecordBase.EventStoreBuilder().setDbProvider(db).setMaxCount(maxCount)
                .setMaxBytes(Long.MAX_VALUE).setEventTypeGroups(groups).build();
    }

    /**
     * One latch serves whichever callback fires, so each Loaded instance is good for a single
     * load; a second callback would not wait again.
     */
    private static class Loaded implements AsyncDataService.ResultCallback {
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        List<SignalSnapshot> events;
        List<EventRowInfo> rows;

        @Override
        public void onKeyedEventsLoaded(List<SignalSnapshot> events) {
            this.events = events;
            done.countDown();
        }

        @Override
        public void onEventsLoaded(List<EventRowInfo> rows) {
            this.rows = rows;
            done.countDown();
        }

        /**
         * Fails the test if neither callback arrives within 20 seconds.
         */
        Loaded await() throws InterruptedException {
            assertTrue(done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void eventsAreStoredListedReadBackAndDeletedInTheBackground() throws Exception {
        AsyncDataService service = new AsyncDataService.Builder().setService(eventStore(100, null))
                .setExceptionHandler(handler).build();

        final java.util.concurrent.LinkedBlockingQueue<Boolean> stored = new java.util.concurrent.LinkedBlockingQueue<>();
        // The store callback's Boolean lands in the queue, and poll waits up to 20 seconds for it.
        service.storeEvent(event("visit", 10L), stored::add);
        assertTrue(stored.poll(20, TimeUnit.SECONDS));

        Loaded sizes = new Loaded();
        service.loadEvents(sizes);
        List<EventRowInfo> rows = sizes.await().rows;
        assertEquals(1, rows.size());
        // The row size is the length of the payload's JSON text: {"n":10} has 8 characters, so the
        // expected size is 8.
        assertEquals(new JSONObject().put("n", 10L).toString().length(), rows.get(0).getSize());

        List<String> ids = Collections.singletonList(rows.get(0).getEventId());
        Loaded byId = new Loaded();
        service.loadByKeys(ids, byId);
        SignalSnapshot read = byId.await().events.get(0);
        assertEquals("visit", read.getSessionId());
        assertEquals(10L, read.getStartTime());
        assertEquals(10L, read.getPayload().getLong("n"));

        // Removal has no callback, so the loop reloads up to 50 times until the listing comes back
        // empty.
        service.removeKeys(ids);
        List<EventRowInfo> left = rows;
        for (int i = 0; i < 50 && !left.isEmpty(); i++) {
            Loaded after = new Loaded();
            service.loadEvents(after);
            left = after.await().rows;
        }
        assertTrue(left.isEmpty());
        assertTrue(dbErrors.isEmpty());
    }

    @Test
    public void overTheLimitEventsOutsideTheGroupsAreTrimmedFirst() throws Exception {
        // The cap is 2 events, and "login" and "purchase" form the only type group.
        final CryptoRecordBase store = eventStore(2,
                Collections.singletonList(Arrays.asList("login", "purchase")));

        assertEquals(1, (int) onWorker(() -> store.insertWithPolicy(event("login", 1L))));
        assertEquals(2, (int) onWorker(() -> store.insertWithPolicy(event("other", 2L))));
        // The third insert still reports 2, the cap set above.
        assertEquals(2, (int) onWorker(() -> store.insertWithPolicy(event("purchase", 3L))));

        onWorker(() -> {
            // After trimming, only "other", the one type outside the group, may be gone.
            store.trimIfOverLimit();
            return null;
        });
        Set<String> left = new HashSet<>();
        for (SignalSnapshot e : onWorker(store::getAllEvents)) {
            left.add(e.getSessionId());
        }
        assertEquals(new HashSet<>(Arrays.asList("login", "purchase")), left);

        onWorker(() -> {
            // Deleting by type matches the value event() stored as session id, so only "purchase"
            // remains.
            store.deleteByTypes(Collections.singletonList("login"));
            return null;
        });
        assertEquals("purchase", onWorker(store::getAllEvents).get(0).getSessionId());

        // a row without its JSON text (kept only as values) is read back, not lost with the database
        final android.content.ContentValues oldRow = new android.content.ContentValues();
        oldRow.put(CryptoRecordBase.TIMESTAMP_COLUMN, 4L);
        oldRow.put(CryptoRecordBase.EVENT_TYPE_COLUMN, "old");
        // The row is inserted straight through the database with only timestamp and type columns,
        // bypassing the store; getAllEvents must still return it next to "purchase", 2 rows in
        // all.
        onWorker(() -> store.dbProvider.acquire().insert(CryptoRecordBase.TABLE_NAME, oldRow));
        assertEquals(2, onWorker(store::getAllEvents).size());
        assertTrue(dbErrors.isEmpty());
    }

    @Test
    public void jobStoreKeepsEncryptedReportsByTypeTokenKeyAndCount() throws Exception {
        AutoClosingDatabase db = new AutoClosingDatabase(context, "jobs.db", null, 2, handler);
        // The job store uses its own "jobs.db" at version 2 with the same collecting handler.
        final JobStore jobs = new EncryptedColumnCodec.Builder().setContext(context).setDatabase(db).build();
        final JSONObject payload = new JSONObject().put("lat", 1.5);

        onWorker(() -> {
            // The type 1 report is found by token and by count 4, and the type 4 report by its
            // signature, which findByKey matches.
            jobs.insert(new Report.ReportBuilder().setType(1).setToken("site").setCount(4).setPayload(payload).build());
            jobs.insert(new Report.ReportBuilder().setType(4).setSignature("current").setMetadata(payload).build());
            return null;
        });

        Report site = onWorker(() -> jobs.findByToken(1, "site"));
        assertEquals(payload.toString(), site.getPayload().toString());
        assertEquals(1, onWorker(() -> jobs.findByCount(4)).size());
        assertEquals(payload.toString(), onWorker(() -> jobs.findByKey(4, "current")).get(0).getMetadata().toString());
        assertTrue(onWorker(() -> jobs.findByKey(4, "previous")).isEmpty());

        // Reading the payload column directly must not show the field name "lat", so the stored
        // text is not the plain JSON.
        android.database.Cursor raw = onWorker(() -> db.acquire().rawQuery("SELECT payload FROM jobs WHERE token = 'site'"));
        assertTrue(raw.moveToFirst());
        assertFalse(raw.getString(0).contains("lat"));
        raw.close();

        onWorker(() -> {
            // The two deletes remove both reports, one by type 4 and the other by count 4, so the
            // token lookup then returns null.
            jobs.deleteByType(4);
            jobs.deleteByCount(4);
            return null;
        });
        assertTrue(onWorker(() -> jobs.findByType(4)).isEmpty());
        assertNull(onWorker(() -> jobs.findByToken(1, "site")));
        assertTrue(dbErrors.isEmpty());
    }

    @Test
    public void settingsArePersistedAndAnEmptyMapRemovesTheFile() {
        // Each store gets a fresh StorageBackend, so reading "u-1" through a second pair shows the
        // value outlived the first objects.
        new SettingsStore(new StorageBackend()).putString("user", "u-1");

        SettingsStore reloaded = new SettingsStore(new StorageBackend());
        assertEquals("u-1", reloaded.getString("user"));
        // Removing the only key leaves an empty map, after which both load() and getAll() return
        // null.
        reloaded.remove("user");

        assertNull(new StorageBackend().load());
        assertNull(new SettingsStore(new StorageBackend()).getAll());
    }

    @Test
    public void migrationsRunOnceAndDeleteTheOldDatabase() throws Exception {
        // An empty "old.db" is created so the database-deleting task has a file to remove.
        context.openOrCreateDatabase("old.db", Context.MODE_PRIVATE, null).close();
        final MigrationVersionStore versions = new MigrationVersionStore(context, "test_migrations");
        final List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());

        // The first queue targets version 2 with pending tasks 1 and 2 and a completed-stage task
        // that deletes "old.db".
        TaskQueue first = new TaskQueue(2, versions);
        first.addPending(new PendingTask(1, "one", () -> ran.add(1)));
        first.addPending(new PendingTask(2, "two", () -> ran.add(2)));
        first.addCompleted(new PendingTask(1, "Delete DBs", DeleteDatabasesTask.create(context, "old.db")));
        first.flush();
        // The wait is bounded at 200 rounds of 25 ms, about 5 seconds, idling the main looper each
        // round until version 2 is recorded.
        for (int i = 0; i < 200 && versions.getLastMigrationVersion() != 2; i++) {
            Thread.sleep(25);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals(2, versions.getLastMigrationVersion());
        assertFalse(context.getDatabasePath("old.db").exists());

        // The second queue targets version 3 and adds task 2 again; the expected list [1, 2, 3]
        // holds a single 2, so a task at or below the recorded version must not run a second time.
        TaskQueue second = new TaskQueue(3, versions);
        second.addPending(new PendingTask(2, "two", () -> ran.add(2)));
        second.addPending(new PendingTask(3, "three", () -> ran.add(3)));
        second.flush();
        assertEquals(Arrays.asList(1, 2, 3), ran);
    }
}
