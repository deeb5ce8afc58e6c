/*
 * Persists prediction state for DeviceSignals in two places: scalar values such as timestamps,
 * counters, the alarm queue and a serialized config go to a named SharedPrefs file, and structured
 * records go to a JobStore backed by an AutoClosingDatabase. Records are told apart by a type and
 * a count slot: type 2 holds tiered batch events, type 4 holds the 'previous' and 'current'
 * movement snapshots, and type 1 holds location or session records whose count marks their role (1
 * batch event location, 2 range start, 3 range end, 4 session info). Setters delete the old
 * records of a role before inserting new ones, and getters rebuild models from them, dropping
 * records that fail to parse.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of DeviceSignals.
 * 
 * <p> This class stores prediction state in shared preferences and in the job store.</p>
 */
public class PredictionStore implements DeviceSignals, Thread.UncaughtExceptionHandler {
    /**
     * Tag passed to the logger for errors raised here and by the database's exception handler, and
     * returned by getTag.
     */
    private static final String LOG_TAG = LogTags.classTag(DeviceSignals.class);

    /**
     * Fallbacks used by the constructor when the ConfigStore has no entry for the matching job
     * store setting; the validity value is in milliseconds.
     */
    public static final int DEFAULT_TIMEOUT_SECONDS = 42;

    public static final int DEFAULT_RETRY_LIMIT = 30;

    public static final int DEFAULT_BATCH_LIMIT = 30;

    public static final long DEFAULT_VALIDITY_MILLIS = 241664L;

    /**
     * Default pipeline size.
     */
    public static final int DEFAULT_PIPELINE_SIZE = 10;

    /**
     * Keys of the scalar values kept in the SharedPrefs file named by Actions.PREDICTION_STORE;
     * each setter below writes one key and its getter reads it back with its own fallback.
     */
    private static final String LAST_EVENT_TIMESTAMP_KEY = "last_event_timestamp";
    private static final String BULK_RETRIES_KEY = "bulk_retries";
    private static final String ALARM_QUEUE_KEY = "alarm_queue";
    private static final String PREDICTION_RATE_KEY = "prediction_rate";
    private static final String LAST_CHANGE_PREDICTION_KEY = "last_change_prediction";
    private static final String LAST_RADIUS_SIZE_KEY = "last_radius_size";
    private static final String PREDICTION_ORIGIN_KEY = "prediction_origin";
    private static final String PIPELINE_SIZE_KEY = "pipeline_size";
    private static final String STANDBY_BUCKET_KEY = "standby_bucket";
    private static final String LAST_ALARM_ORIGIN_KEY = "last_alarm_origin";
    /**
     * Fallback returned by getIndex when no prediction rate has been stored.
     */
    private static final int DEFAULT_INT_VALUE = 0;
    /**
     * Record type under which setCache writes tiered batch events, and under which getCache, reset
     * and setCache look them up or delete them.
     */
    private static final int JOB_TYPE_BATCH = 2;
    private static final String PREDICTION_MODE_KEY = "prediction_mode";

    private final Clock clock;

    private final ConfigStore config;

    private final EventBus dispatcher;

    /**
     * Record store for snapshots, batch events and location records, built in the constructor on
     * top of executor.
     */
    public JobStore jobStore;

    /**
     * Database the job store writes through; it is created before the job store because the job
     * store builder takes it.
     */
    public AutoClosingDatabase executor;

    private final Logger logger;

    /**
     * ContextHolder is initialized first because getStore resolves preferences through
     * ContextHolder.getAppContext(). Builder fields are read without checks, so a builder with no
     * config fails at the first config lookup below.
     */
    private PredictionStore(Builder builder) {
        ContextHolder.init(Builder.getContext(builder));
        logger = Builder.getLogger(builder);
        dispatcher = Builder.getDispatcher(builder);
        clock = Builder.getClock(builder);
        config = Builder.getConfig(builder);
        // Opens the database named by Actions.PREDICTION_STORE at version 2; errors it hands to
        // this handler are logged at ERROR level rather than rethrown.
        executor = new AutoClosingDatabase(
                Builder.getContext(builder),
                Actions.PREDICTION_STORE.getDatabaseName(),
                null,
                2,
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                        logger.log(LOG_TAG, e, LogLevel.ERROR);
                    }
                }
        );
        // Each job store limit comes from the ConfigStore with the matching DEFAULT_ constant as
        // fallback, e.g. a missing timeout entry yields 42 seconds and a missing retry entry
        // yields 30.
        jobStore = new EncryptedColumnCodec
                .Builder()
                .setContext(Builder.getContext(builder))
                .setTimeoutSeconds(
                        config.getInt(StringConstants11.stringConstant163, DEFAULT_TIMEOUT_SECONDS)
                )
                .setRetryLimit(
                        config.getInt(StringConstants11.stringConstant164, DEFAULT_RETRY_LIMIT)
                )
                .setBatchLimit(
                        config.getInt(StringConstants11.stringConstant165, DEFAULT_BATCH_LIMIT)
                )
                .setValidityMillis(
                        config.getLong(StringConstants11.stringConstant166, DEFAULT_VALIDITY_MILLIS)
                )
                .setDatabase(executor).build();
    }

    /**
     * Loads the type-4 snapshot stored under the given key ('previous' or 'current'), using only
     * the first match, and returns null when none exists. If the snapshot names a session, the
     * type-1 record with that session id is fetched and passed to buildModel; otherwise the
     * snapshot is converted on its own. Parse errors propagate to getRange, which then clears the
     * snapshot records.
     */
    private MovementSample loadSnapshot(String action) throws JsonParseException, JSONException {

        List<Report> snapshots = jobStore.findByKey(4, action);

        if (snapshots == null || snapshots.isEmpty()) {
            return null;
        }

        Report snapshot = snapshots.get(0);
        JSONObject jsonData = snapshot.getMetadata();
        NetworkInfo2 networkCache = new NetworkInfo2(jsonData);
        String sessionId = networkCache.getSessionId();

        if (sessionId != null) {
            Report site = jobStore.findByToken(1, sessionId);
            return networkCache.buildModel(site);
        } else {
            return networkCache.toModel();
        }
    }

    /**
     * Returns the log tag.
     *
     * @return Default log tag.
     * @hide
     */
    public static String getTag() {
        return LOG_TAG;
    }

    /**
     * Opens an editor on the prediction store preferences. An IllegalArgumentException on the
     * first attempt is logged and the open is retried once; a second failure propagates to the
     * caller.
     */
    @NonNull
    private SharedPrefs.Editor getStore() {
        SharedPrefs.Editor store;

        try {
             store = SharedPrefs.getInstance(ContextHolder.getAppContext()).getEditor(Actions.PREDICTION_STORE.getPreferencesName());
        } catch (IllegalArgumentException exception) {
            // Log the failure and try to open the preferences once more.
            logger.log(LOG_TAG, exception, LogLevel.ERROR, false);
            store = SharedPrefs.getInstance(ContextHolder.getAppContext()).getEditor(Actions.PREDICTION_STORE.getPreferencesName());
        }

        return store;
    }

    /**
     * Writes a movement sample as a type-4 record whose token is the current clock time in text
     * form and whose signature is the key later passed to loadSnapshot, so whence must be
     * 'previous' or 'current' for getRange to find it.
     */
    private void saveSnapshot(@NonNull MovementSample snapshot, String whence) throws JsonParseException {
        NetworkInfo2 snapshotModel = new NetworkInfo2(snapshot);
        enqueue(4, new Report.ReportBuilder()
                .setToken(Long.toString(clock.now()))
                .setType(4)
                .setMetadata(snapshotModel.toJson())
                .setSignature(whence)
                .build());
    }

    /**
     * Builds, without inserting, a type-1 record for a location keyed by its session id, with
     * status stored in the count slot: 1 for batch event locations, 2 for the range start, 3 for
     * the range end.
     */
    private Report buildJob(@NonNull SessionInfo2 sessionInfo, int status) throws JsonParseException {
        SignalPayload payloadModel = new SignalPayload(sessionInfo);

        return new Report.ReportBuilder()
                .setToken(sessionInfo.getSessionId())
                .setType(1)
                .setPayload(payloadModel.toJson())
                .setCount(status)
                .build();
    }

    /**
     * Inserts a single record right away, unlike the batched insertAll used by setCache.
     */
    private void enqueue(int jobStatus, @NonNull Report job) {
        jobStore.insert(job);
    }

    /**
     * Turns each event of one tier into a type-2 record carrying the tier as its status and
     * appends it to jobs for a later bulk insert. An event's location, if present, is inserted at
     * once as a type-1 record with count 1; getCache later looks such records up by type 1 and the
     * event's device id.
     */
    private void collectJobs(int search, List<TrackingEvent> events, List<Report> jobs) throws JsonParseException {

        for (TrackingEvent event : events) {
            EventRecord model = new EventRecord(event);

            Report eventJob = new Report.ReportBuilder()
                    .setToken(AppVersionKey.fromApp(event).getIdentifier())
                    .setType(JOB_TYPE_BATCH)
                    .setStatus(search)
                    .setDetails(model.toJson())
                    .build();
            jobs.add(eventJob);

            if (event.hasLocation()) {
                enqueue(1, buildJob(event.getLocation(), 1));
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setCache(@NonNull TieredEntryCache batch) {
        // Drops all stored batch events and their count-1 location records before rebuilding from
        // the five tiers 0 to 4.
        jobStore.deleteByType(JOB_TYPE_BATCH);
        jobStore.deleteByCount(1);
        try {
            // Events from all tiers are gathered and written in one insertAll; if any event fails
            // to serialize, no event records are written, though location records inserted before
            // the failure stay in place.
            List<Report> jobs = new ArrayList<>();
            collectJobs(0, batch.getEntries(0), jobs);
            collectJobs(1, batch.getEntries(1), jobs);
            collectJobs(2, batch.getEntries(2), jobs);
            collectJobs(3, batch.getEntries(3), jobs);
            collectJobs(4, batch.getEntries(4), jobs);
            jobStore.insertAll(JOB_TYPE_BATCH, jobs);
        } catch (JsonParseException ignored) {}
    }

    /** {@inheritDoc} */
    @Override
    public void setRange(@NonNull TimeRange prediction) {
        // Removes the old snapshots and the start and end location records so only the new range
        // remains.
        jobStore.deleteByType(4);
        jobStore.deleteByCount(2);
        jobStore.deleteByCount(3);

        try {
            // The start sample is optional: when it is null no 'previous' snapshot is saved, and
            // getRange later passes a null start to the range builder.
            MovementSample start = prediction.getStart();
            if (start != null) {
                saveSnapshot(start, "previous");

                SessionInfo2 site = start.getLocation();

                if (site != null) {
                    enqueue(1, buildJob(site, 2));
                }
            }

            MovementSample end = prediction.getEnd();

            // The end sample is written as 'current' on every call; getRange treats a missing
            // 'current' snapshot as no range at all.
            saveSnapshot(end, "current");

            SessionInfo2 site = end.getLocation();

            if (site != null) {
                enqueue(1, buildJob(site, 3));
            }

        } catch (JsonParseException ignored) {}
    }

    /** {@inheritDoc} */
    @Override
    public TimeRange getRange() {
        // Stays null when no 'current' snapshot exists, even if a 'previous' one does.
        TimeRange result = null;

        try {

            MovementSample previous = loadSnapshot("previous");
            MovementSample current = loadSnapshot("current");

            if (current != null) {
                result = new TimeRange.Builder()
                        .setStart(previous)
                        .setEnd(current)
                        .build();
            }

        } catch (JsonParseException | JSONException ignored) {
            // On a parse failure every snapshot and every start or end location record is deleted,
            // so the next call returns null instead of failing again.
            jobStore.deleteByType(4);
            jobStore.deleteByCount(2);
            jobStore.deleteByCount(3);
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void setSessionInfo(@NonNull SessionInfo2 site) {
        // Only one session record is kept: the old count-4 record is removed before the new one is
        // serialized, so a serialization failure leaves none stored.
        jobStore.deleteByCount(4);

        SignalPayload model = new SignalPayload(site);

        try {
            enqueue(1, new Report.ReportBuilder()
                    .setToken(site.getSessionId())
                    .setType(1)
                    .setCount(4)
                    .setPayload(model.toJson())
                    .build());

        } catch (JsonParseException ignored) {}
    }

    /** {@inheritDoc} */
    @Override
    public SessionInfo2 getSessionInfo() {
        // Reads the first count-4 record; a payload that fails to parse is deleted and null is
        // returned.
        List<Report> jobs = jobStore.findByCount(4);

        if (jobs == null || jobs.isEmpty()) {
            return null;
        }

        JSONObject payload = jobs.get(0).getPayload();

        try {
            return SignalPayload.parse(payload.toString());
        } catch (JSONException | JsonParseException ignored) {
            jobStore.deleteByCount(4);
            return null;
        }
    }

    /**
     * Stores a pair as a JSON string; if serialization fails the key is removed so getJson cannot
     * return an older value.
     */
    private void putJson(String name, @NonNull StringPair value) {
        KeyValueModel model = new KeyValueModel(value);
        SharedPrefs.Editor store = getStore();

        try {
            store
                    .put(name, model.toJson().toString())
                    .apply();
        } catch (JsonParseException ignored) {
            store.remove(name).apply();
        }
    }

    /**
     * Returns null both when the key is absent and when the stored text fails to parse; in the
     * latter case the entry is also removed.
     */
    private StringPair getJson(String name) {
        StringPair value = null;
        SharedPrefs.Editor store = getStore();

        if (store.contains(name)) {
            try {
                value = new KeyValueModel(new JSONObject(store.getString(name))).toPair();
            } catch (JSONException | JsonParseException ignored) {
                store.remove(name).apply();
            }
        }

        return value;
    }

    /** {@inheritDoc} */
    @Override
    public long getTimestamp() {
        // Returns 0 when no timestamp has been stored.
        long timestamp = 0L;

        try {
            timestamp = getStore().getLong(LAST_EVENT_TIMESTAMP_KEY, timestamp);
        } catch (IllegalArgumentException exception) {
            getStore().remove(PREDICTION_RATE_KEY).apply();
        }

        return timestamp;
    }

    /** {@inheritDoc} */
    @Override
    public void setTimestamp(long timestamp) {
        getStore().put(LAST_EVENT_TIMESTAMP_KEY, timestamp).apply();
    }

    /** {@inheritDoc} */
    @Override
    public TieredEntryCache getCache() {
        // Rebuilds the tiered cache from stored type-2 records, returning null rather than an
        // empty cache when none exist; its capacity is getSize(), which defaults to 10.
        List<Report> jobs = jobStore.findByType(JOB_TYPE_BATCH);

        if (jobs == null || jobs.isEmpty()) {
            return null;
        }

        int limit = getSize();
        TieredEntryCache batch = new TieredEntryCache(limit);

        List<TrackingEvent> highAccuracyEvents = new ArrayList<>();
        List<TrackingEvent> mediumAccuracyEvents = new ArrayList<>();
        List<TrackingEvent> lowAccuracyEvents = new ArrayList<>();
        List<TrackingEvent> signalsOnlyEvents = new ArrayList<>();
        List<TrackingEvent> defaultAccuracyEvents = new ArrayList<>();

        Report snapshot;
        String token;

        // A record that fails to parse is skipped and the loop moves on to the next one.
        for (Report model : jobs) {

            try {
                EventRecord job = new EventRecord(model.getDetails());
                token = job.getDeviceId();
                // Each event is rejoined with the type-1 record whose token equals its device id,
                // and the lookup result is passed along as found.
                snapshot = jobStore.findByToken(1, token);

                // Status selects the tier written by setCache, e.g. a record saved from tier 2
                // lands in lowAccuracyEvents; statuses outside 0 to 4 match no case and are
                // dropped.
                switch (model.getStatus()) {

                    case 0:
                        highAccuracyEvents.add(job.toEventWithPayload(snapshot));
                        break;

                    case 1:
                        mediumAccuracyEvents.add(job.toEventWithPayload(snapshot));
                        break;

                    case 2:
                        lowAccuracyEvents.add(job.toEventWithPayload(snapshot));
                        break;

                    case 3:
                        signalsOnlyEvents.add(job.toEventWithPayload(snapshot));
                        break;

                    case 4:
                        defaultAccuracyEvents.add(job.toEventWithPayload(snapshot));

                        break;
                }

            } catch (JsonParseException | JSONException ignored) {}
        }

        // Tiers are added in the same order setCache reads them, and events within a tier keep the
        // order returned by the job store.
        batch.addEntries(0, highAccuracyEvents);
        batch.addEntries(1, mediumAccuracyEvents);
        batch.addEntries(2, lowAccuracyEvents);
        batch.addEntries(3, signalsOnlyEvents);
        batch.addEntries(4, defaultAccuracyEvents);

        return batch;
    }

    /** {@inheritDoc} */
    @Override
    public void setIndex(int num) {
        getStore().put(PREDICTION_RATE_KEY, num).apply();
    }

    /** {@inheritDoc} */
    @Override
    public int getIndex() {
        // Falls back to DEFAULT_INT_VALUE, which is 0, when nothing is stored.
        int num = DEFAULT_INT_VALUE;

        try {
            num = getStore().getInt(PREDICTION_RATE_KEY, num);
        } catch (IllegalArgumentException exception) {
            getStore().remove(PREDICTION_RATE_KEY).apply();
        }

        return num;
    }

    /** {@inheritDoc} */
    @Override
    public void setLimit(int num) {
        getStore()
                .put(PIPELINE_SIZE_KEY, num)
                .apply();
    }

    /** {@inheritDoc} */
    @Override
    public int getSize() {
        // Falls back to DEFAULT_PIPELINE_SIZE (10) when no limit has been set through setLimit.
        int result = DEFAULT_PIPELINE_SIZE;
        try {
            result = getStore().getInt(PIPELINE_SIZE_KEY, result);
        } catch (IllegalArgumentException exception) {
            getStore().remove(PREDICTION_RATE_KEY).apply();
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void setLevel(Integer standbyBucket) {
        // A null bucket removes the key, which makes getLevel return null rather than a default.
        SharedPrefs.Editor store = getStore();
        if (standbyBucket != null) {
            store = store.put(STANDBY_BUCKET_KEY, standbyBucket.intValue());
        } else {
            store = store.remove(STANDBY_BUCKET_KEY);
        }

        store.apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCode(int predictionOrigin) {
        getStore()
                .put(PREDICTION_ORIGIN_KEY, predictionOrigin)
                .apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCode() {
        // Defaults to 1 when no origin has been stored.
        int predictionOrigin = 1;

        try {
            predictionOrigin = getStore().getInt(PREDICTION_ORIGIN_KEY, predictionOrigin);
        } catch (IllegalArgumentException exception) {
            getStore().remove(PREDICTION_ORIGIN_KEY).apply();
        }

        return predictionOrigin;
    }

    /** {@inheritDoc} */
    @Override
    public Integer getLevel() {
        // Null means no bucket has been stored; the contains check keeps a missing key from
        // turning into a fallback number.
        Integer standbyBucket =  null;

        if (getStore().contains(STANDBY_BUCKET_KEY)) {
            standbyBucket = getStore().getInt(STANDBY_BUCKET_KEY);
        }

        return standbyBucket;
    }

    /** {@inheritDoc} */
    @Override
    public void clear() {
        // Deletes only the stored session record, so getSessionInfo returns null afterwards; batch
        // and range records are kept.
        jobStore.deleteByCount(4);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOffset(int retries) {
        getStore()
                .put(BULK_RETRIES_KEY, retries)
                .apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        // Returns 0 when no retry count is stored, including right after flush.
        int retries = 0;

        try {
            retries = getStore().getInt(BULK_RETRIES_KEY, retries);
        } catch (IllegalArgumentException exception) {
            getStore().remove(BULK_RETRIES_KEY).apply();
        }

        return retries;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void flush() {
        // Removes the retry count so getCount falls back to 0.
        getStore()
                .remove(BULK_RETRIES_KEY)
                .apply();
    }


    /** {@inheritDoc} */
    @Override
    public void setDuration(long num) {
        getStore().put(LAST_CHANGE_PREDICTION_KEY, num).apply();
    }

    /** {@inheritDoc} */
    @Override
    public long getDuration() {
        // Returns 0 when no value has been stored.
        long num = 0L;

        try {
            num = getStore().getLong(LAST_CHANGE_PREDICTION_KEY, num);
        } catch (IllegalArgumentException exception) {
            getStore().remove(LAST_CHANGE_PREDICTION_KEY).apply();
        }

        return num;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLabel(String origin) {
        getStore().put(LAST_ALARM_ORIGIN_KEY, origin).apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLabel() {
        // Defaults to 'unknown' when no origin has been stored or after start has cleared it.
        String lastAlarmOrigin = "unknown";

        try {
            lastAlarmOrigin = getStore().getString(LAST_ALARM_ORIGIN_KEY, lastAlarmOrigin);
        } catch (IllegalArgumentException exception) {
            getStore().remove(PREDICTION_RATE_KEY).apply();
        }

        return lastAlarmOrigin;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start() {
        // Clears the stored alarm origin, so getLabel returns 'unknown' until setLabel is called
        // again.
        getStore().remove(LAST_ALARM_ORIGIN_KEY).apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Queue<Long> getQueue() {
        // Rebuilds the alarm queue as a PriorityQueue, so polling yields the smallest value first
        // whatever order the values were saved in.
        Queue<Long> retval = new PriorityQueue<>();

        try {
            List<String> list = getStore().getStringList(ALARM_QUEUE_KEY, new LinkedList<String>());

            for (String item : list) {
                // A non-numeric entry makes Long.parseLong throw NumberFormatException, an
                // IllegalArgumentException, so the stored list is removed and only values parsed
                // before it are returned; for the list '5', 'x' the result holds 5 and the key is
                // gone.
                retval.add(Long.parseLong(item));
            }
        } catch(IllegalArgumentException exception) {
            getStore().remove(ALARM_QUEUE_KEY).apply();
        }

        return retval;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setQueue(Queue<Long> queue) {
        // Saves values as strings in the queue's iteration order, which for a PriorityQueue is not
        // sorted; getQueue restores the ordering on load.
        List<String> list = new LinkedList<>();

        for (Long item : queue) {
            list.add(String.valueOf(item));
        }

        getStore().put(ALARM_QUEUE_KEY, list).apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearQueue() {
        // Removes the saved queue so getQueue returns an empty queue.
        getStore().remove(ALARM_QUEUE_KEY).apply();
    }

    /** {@inheritDoc} */
    @Override
    public void setRatio(float num) {
        getStore().put(LAST_RADIUS_SIZE_KEY, num).apply();
    }

    /** {@inheritDoc} */
    @Override
    public float getRatio() {
        // Returns -1 when no radius size has been stored.
        float num = -1;
        try {
             num = getStore().getFloat(LAST_RADIUS_SIZE_KEY, num);
        } catch (IllegalArgumentException exception) {
            getStore().remove(PREDICTION_RATE_KEY).apply();
        }

        return num;
    }

    /** {@inheritDoc} */
    @Override
    public void setConfig(@NonNull Config2 mode) {
        // A serialization or storage failure removes the key, so getConfig returns null rather
        // than an older mode.
        EventBatch modeModel = new EventBatch(mode);
        SharedPrefs.Editor store = getStore();

        try {
            store
                    .put(PREDICTION_MODE_KEY, modeModel.toJson().toString())
                    .apply();
        } catch (JsonParseException | IllegalArgumentException exception) {
            store.remove(PREDICTION_MODE_KEY).apply();
        }
    }

    /** {@inheritDoc} */
    @Override
    public Config2 getConfig() {
        // Returns null when nothing is stored or the stored JSON cannot be turned back into a
        // config, deleting the broken entry in the latter case.
        Config2 prediction = null;
        SharedPrefs.Editor store = getStore();

        if (store.contains(PREDICTION_MODE_KEY)) {
            try {
                EventBatch modeModel = new EventBatch(new JSONObject(store.getString(PREDICTION_MODE_KEY)));
                prediction = modeModel.toModel();
            } catch (JSONException | JsonParseException | IllegalArgumentException exception) {
                store.remove(PREDICTION_MODE_KEY).apply();
            }
        }

        return prediction;
    }

    /** {@inheritDoc} */
    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // Reports the failure as a ThreadFailure event at ERROR level on the dispatcher instead of
        // logging it.
        dispatcher.post(new ThreadFailure(Thread.currentThread(), e, LogLevel.ERROR));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() {
        // Removes batch events and their count-1 location records, the same cleanup setCache
        // performs before writing; snapshots and session info stay.
        jobStore.deleteByType(JOB_TYPE_BATCH);
        jobStore.deleteByCount(1);
    }

    /**
     * Builder to instantiate the {@link PredictionStore} class.
     *
     * @hide
     */
    public static class Builder {
        /**
         * Set through the fluent setters and read by the PredictionStore constructor through the
         * static getters; none are checked, so all five are expected to be set before build.
         */
        private Context context;
        private EventBus dispatcher;
        private Clock clock;
        private ConfigStore config;
        private Logger logger;

        /**
         * Static internal function that allows class instances access its private members
         */
        public static Logger getLogger(Builder builder) {
            // Returns the stored field as is, null when its setter was never called.
            return builder.logger;
        }

        /**
         * Static internal function that allows class instances access its private members
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        /**
         * Static internal function that allows class instances access its private members
         */
        public static EventBus getDispatcher(Builder builder) {
            return builder.dispatcher;
        }

        /**
         * Static internal function that allows class instances access its private members
         */
        public static Clock getClock(Builder builder) {
            return builder.clock;
        }

        /**
         * Static internal function that allows class instances access its private members
         */
        public static ConfigStore getConfig(Builder builder) {
            return builder.config;
        }

        /**
         * Sets the context.
         *
         * @param context The context
         * @return This Builder instance
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Sets the clock.
         *
         * @param clock The clock
         * @return This Builder instance
         */
        public Builder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        /**
         * Sets the dispatcher.
         *
         * @param dispatcher The dispatcher
         * @return This Builder instance
         */
        public Builder setDispatcher(EventBus dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        /**
         * Sets the config.
         *
         * @param config The config store
         * @return This Builder instance
         */
        public Builder setConfig(ConfigStore config) {
            this.config = config;
            return this;
        }

        /**
         * Sets the logger.
         *
         * @param logger The logger
         * @return This Builder instance
         */
        public Builder setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * Creates the PredictionStore instance using this Builder's settings.
         *
         * @return The built PredictionStore instance
         */
        public PredictionStore build() {
            // Each call creates a new store, and with it a new database wrapper and job store.
            return new PredictionStore(this);
        }
    }
}
