/*
 * Uploads event batches through two queues, one realtime and one bulk, owned by a single
 * LooperThread worker. Callers enqueue with addEvent or addRealtimeEvent, and the posted task
 * offers the item. If that queue is idle, the task calls flush, which takes items off the queue,
 * builds a request with BatchBuilder and hands it to the transport with an UploadCallback. That
 * callback reports to the items' listeners and posts back to the worker, which either flushes the
 * next items or fails the rest of the queue, so each queue has one request in flight at a time.
 * Every shown path reaches the queues, the sending flags and sourceTag from tasks posted to the
 * worker, so they use no locks.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class EventUploader {
    private static final String TAG = LogTags.classTag(EventUploader.class);

    private final Identity identity;
    private final SdkConfig config;
    private final EventBus eventBus;
    /**
     * Read in sendBatch for the location-mode flag passed to BatchBuilder.build, defaulting to
     * false.
     */
    private final ConfigStore deviceIdStore;
    private final BatchBuilder batchBuilder;
    /**
     * UploadCallback posts its queue work back to worker instead of touching the queue from the
     * thread that delivers the response.
     */
    private final RequestExecutor<byte[]> transport;

    /**
     * Thread that owns both queues; the constructor creates and starts it.
     */
    public LooperThread worker;
    /**
     * Items waiting to be sent: the realtime queue is drained whole for each request, the bulk
     * queue one item per request.
     */
    public Queue<BatchBase> realtimeQueue;
    public Queue<BatchBase> bulkQueue;
    /**
     * Registered on the event bus by start(); until then sourceTag stays null and requests are
     * tagged BACKGROUND.
     */
    public EventRegistration<LocationModeEvent> sourceTagListener;

    /**
     * True while a request from that queue is in flight: set before the first flush and cleared
     * when flush finds the queue empty.
     */
    private boolean realtimeSending;
    private boolean bulkSending;
    public String sourceTag;

    /**
     * Must be called after build for location-mode updates to reach sourceTag; the constructor
     * only creates the registration.
     */
    public void start() {
        eventBus.register(LocationModeEvent.class, sourceTagListener);
    }

    /**
     * Queues one batch on the bulk path. If no bulk request is in flight, it sends the head item
     * at once; otherwise the item waits until a callback's flush reaches it. Example with each
     * upload succeeding: A, B and C added quickly send A, then B after A's callback, then C, and
     * the flag clears after C's callback finds the queue empty.
     */
    public void addEvent(@NonNull final BatchBase event) {
        worker.post(new Runnable() {
            @Override
            public void run() {
                bulkQueue.offer(event);
                if (!isBulkSending()) {
                    setBulkSending(true);
                    flushQueue(bulkQueue, "bulk", false);
                }
            }
        });
    }

    /**
     * Drops the event on the caller's thread when the config is disabled, unless internal is true.
     * Queued items go out together: if A is in flight while B and C arrive, the next request
     * carries the events of both B and C.
     */
    public void addRealtimeEvent(@NonNull final SingleItemBatch event, boolean internal) {
        if (!(isEnabled() || internal)) return;

        worker.post(new Runnable() {
            @Override
            public void run() {
                realtimeQueue.offer(event);
                if (!isRealtimeSending()) {
                    setRealtimeSending(true);
                    flushQueue(realtimeQueue, "realtime", true);
                }
            }
        });
    }

    /**
     * Runs after a failed request. It fails every item still queued with the same error and
     * empties the queue, so the flush that follows finds it empty and clears that queue's sending
     * flag. An identity comparison with realtimeQueue picks the tag and drain mode.
     */
    public void failQueue(final Queue<BatchBase> queue, final BaseException error) {
        notifyFailure(queue, error);
        flushQueue(queue, queue == realtimeQueue ? "realtime" : "bulk", queue == realtimeQueue);
    }

    /**
     * UploadCallback's success task calls this on the worker to send the next items.
     */
    public void flushQueue(final Queue<BatchBase> queue, final String tag, final boolean clearAll) {
        flush(queue, tag, clearAll);
    }

    /**
     * Collects the dependencies; build() passes each of the eight to SdkChecks.checkNotNull before
     * constructing, and the context is used only to initialise ContextHolder.
     */
    public static class Builder {
        private Context context;
        private SdkConfig config;
        private Identity identity;
        private EventBus eventBus;
        private ConfigStore deviceIdStore;
        private BatchBuilder batchBuilder;
        private RequestExecutor<byte[]> transport;
        private Thread.UncaughtExceptionHandler exceptionHandler;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConfig(SdkConfig config) {
            this.config = config;
            return this;
        }

        public Builder setBatchBuilder(BatchBuilder builder) {
            this.batchBuilder = builder;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setDeviceIdStore(ConfigStore deviceIdStore) {
            this.deviceIdStore = deviceIdStore;
            return this;
        }

        public Builder setTransport(RequestExecutor<byte[]> client) {
            this.transport = client;
            return this;
        }

        public Builder setIdentity(Identity identity) {
            this.identity = identity;
            return this;
        }

        public Builder setExceptionHandler(Thread.UncaughtExceptionHandler handler) {
            exceptionHandler = handler;
            return this;
        }

        public EventUploader build() {
            SdkChecks.checkNotNull(context);
            SdkChecks.checkNotNull(config);
            SdkChecks.checkNotNull(batchBuilder);
            SdkChecks.checkNotNull(transport);
            SdkChecks.checkNotNull(exceptionHandler);
            SdkChecks.checkNotNull(identity);
            SdkChecks.checkNotNull(eventBus);
            SdkChecks.checkNotNull(deviceIdStore);
            return new EventUploader(this);
        }

    }

    /**
     * Every failure reports through callback.onFailure instead of throwing: an empty event list, a
     * null request from BatchBuilder, or any Throwable while building or executing. So a bulk head
     * item with no events fails every item queued behind it through failQueue.
     */
    private void sendBatch(@NonNull List<SignalSnapshot> events, String tag, ResponseCallback<byte[]> callback) {
        try {
            if (!events.isEmpty()) {
                RequestContext call = batchBuilder.build(events, deviceIdStore.getBoolean(PrefKeys.LOCATION_MODE_KEY, false));
                if (call == null) {
                    callback.onFailure(new BaseException("Error: Could not process data!"));
                    return;
                }
                // Falls back to BACKGROUND until a LocationModeEvent has set sourceTag.
                String sourceTag = this.sourceTag != null ? this.sourceTag : "BACKGROUND";
                transport.execute(call, identity.getId(), callback, RequestHeaders.create(tag, sourceTag));
            } else callback.onFailure(new BaseException("No events to send"));
        } catch (Throwable t) {
            callback.onFailure(new BaseException(t));
        }
    }

    /**
     * Empties the queue and gives the error to each item's non-null listener; null items are
     * polled and skipped.
     */
    private void notifyFailure(Queue<BatchBase> queue, BaseException exception) {
        while (!queue.isEmpty()) {
            BatchBase poll = queue.poll();
            if (poll == null) continue;
            Listener callback = poll.getListener();
            if (callback != null) callback.onFailure(exception);
        }
    }

    /**
     * Flattens the events of all non-null items, in queue order, into one list without removing
     * them; removeSent clears the queue afterwards.
     */
    private List<SignalSnapshot> collectEvents(Queue<BatchBase> queue) {
        List<SignalSnapshot> singles = new ArrayList<>();
        for (BatchBase event : queue) {
            if (event != null) {
                singles.addAll(event.getEvents());
            }
        }

        return singles;
    }

    /**
     * Adds one listener per non-null item, null listeners included, which UploadCallback skips.
     */
    private List<Listener> collectListeners(Queue<BatchBase> queue) {
        List<Listener> listeners = new ArrayList<>();
        for (BatchBase event : queue) {
            if (event != null) {
                listeners.add(event.getListener());
            }
        }

        return listeners;
    }

    /**
     * Returns the head item's events, or a new empty list when the queue is empty.
     */
    private List<SignalSnapshot> peekEvents(Queue<BatchBase> queue) {
        BatchBase peek = queue.peek();
        return peek != null ? peek.getEvents() : new ArrayList<SignalSnapshot>();
    }

    private List<Listener> peekListeners(Queue<BatchBase> queue) {
        BatchBase peek = queue.peek();
        return peek != null ? Collections.singletonList(peek.getListener())
                : new ArrayList<Listener>();
    }

    /**
     * Takes either every item (all) or only the head, removes what it took, sends it and returns.
     * Only when the queue is already empty does it clear the flag named by tag, and any tag other
     * than realtime clears the bulk flag.
     */
    private void flush(Queue<BatchBase> queue, String tag, boolean all) {
        if (!queue.isEmpty()) {
            List<SignalSnapshot> events = all ? collectEvents(queue) : peekEvents(queue);
            List<Listener> callbacks = all ? collectListeners(queue) : peekListeners(queue);
            // Removal happens before the send, so the callback's next flush sees only unsent
            // items.
            removeSent(queue, all);
            sendBatch(events, tag, new UploadCallback(this, callbacks, tag, queue, all));
            return;
        }

        if (tag.equals("realtime")) {
            setRealtimeSending(false);
        } else {
            setBulkSending(false);
        }
    }

    private void removeSent(Queue<BatchBase> queue, boolean all) {
        if (all) {
            queue.clear();
            return;
        }
        if (!queue.isEmpty()) {
            queue.poll();
        }
    }

    private boolean isRealtimeSending() {
        return realtimeSending;
    }

    private void setRealtimeSending(boolean sending) {
        realtimeSending = sending;
    }

    private boolean isBulkSending() {
        return bulkSending;
    }

    private void setBulkSending(boolean sending) {
        bulkSending = sending;
    }

    private EventUploader(Builder builder) {
        ContextHolder.init(builder.context);
        config = builder.config;
        batchBuilder = builder.batchBuilder;
        transport = builder.transport;
        identity = builder.identity;
        eventBus = builder.eventBus;
        deviceIdStore = builder.deviceIdStore;

        // The worker thread's name includes the identity's name, and the same string labels the
        // event registration.
        final String clientTag = "EventsApiClient$" + identity.getName();
        worker = new LooperThread(clientTag, builder.exceptionHandler);
        worker.start();

        realtimeQueue = new LinkedList<>();
        bulkQueue = new LinkedList<>();

        // The listener moves to the worker before writing sourceTag, keeping that field on the
        // same thread as the read in sendBatch.
        sourceTagListener = new EventRegistration<>(SdkSteps.EVENTS, clientTag, new EventListener<LocationModeEvent>() {
            @Override
            public void onEvent(LocationModeEvent event) {
                worker.post(new Runnable() {
                    @Override
                    public void run() {
                        sourceTag = event.getValue();
                    }
                });
            }
        });
    }

    /**
     * Defaults to enabled when config is null, although build() requires a non-null config.
     */
    private boolean isEnabled() {
        return config != null ? config.isEnabled() : true;
    }
}
