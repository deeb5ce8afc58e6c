/*
 * Answers location requests using the newest LocationUpdate seen on the EventBus, queuing requests
 * until a fresh update or a shared timeout arrives. start must be called to register the listener.
 * schedule then does its work through the bus: it replies at once with a recent enough location,
 * queues the request behind a single timer, or fails it straight away when the configured timeout
 * is zero or less. A non-departure location flushes the queue with onLocation, the timer flushes
 * it with onTimeout, and both reset isScheduled so the next request starts a new timer. Every
 * callback runs on the background executor.
 */
package com.alvotia.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationMonitor implements TaskScheduler2 {
    public static final String TAG = TaskScheduler2.class.getSimpleName();
    /**
     * Created in the constructor but only subscribed when start runs.
     */
    public EventRegistration<LocationUpdate> locationListener;
    /**
     * Requests waiting for a location. Every flush, by location or by timeout, empties it.
     */
    public List<PendingRequest> pendingCallbacks;
    /**
     * True while a timer is running. It guards startTimer so queued requests share one timer.
     */
    public boolean isScheduled;
    /**
     * The newest location kept so far. schedule uses it to answer requests without waiting.
     */
    public TrackingEvent lastLocation;
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30);

    private final EventBus eventBus;
    private final TaskCallbacks eventSink;
    private final Clock clock;
    private final ConfigStore config;
    private final IdFactory timerFactory;
    private ScheduledTask2 timer;

    /**
     * Read from config on each call with a default of 30 seconds, so a config change affects the
     * next timer and the next schedule decision.
     */
    private long getTimeoutMillis(){
        return config.getLong(StringConstants11.stringConstant003, TIMEOUT_MILLIS);
    }

    private LocationMonitor(final LocationMonitorBuilder builder){
        eventBus = LocationMonitorBuilder.getEventBus(builder);
        eventSink = LocationMonitorBuilder.getEventSink(builder);
        clock = LocationMonitorBuilder.getClock(builder);
        config = LocationMonitorBuilder.getConfig(builder);

        // Falls back to a new IdFactory when the builder supplied none.
        this.timerFactory = LocationMonitorBuilder.getTimerFactory(builder) != null
                            ? LocationMonitorBuilder.getTimerFactory(builder)
                            : new IdFactory();

        pendingCallbacks = new ArrayList<>();

        locationListener = new EventRegistration<>(LogLevel.HIGH, TAG,
                                                    new EventListener<LocationUpdate>() {
                                                        @Override
                                                        public void onEvent(final LocationUpdate event) {
                                                            onLocation(event.getLocation());
                                                        }
                                                     });
    }

    private void onLocation(final TrackingEvent location){
        // Updates with category "departure" are ignored completely: the timer keeps running and
        // the queue is left as it is.
        if(!"departure".equals(location.getCategory())) {
            if(timer != null) {
                timer.cancel();
            }

            // Keeps whichever location has the later timestamp. An older update still flushes the
            // queue, but with the stored location. Example: stored at 5000 and new at 4000, so
            // pending callbacks get the 5000 one.
            lastLocation = lastLocation == null || location.getTimestamp() >= lastLocation.getTimestamp() ? location : lastLocation;

            for(final PendingRequest request : pendingCallbacks) {
                // Each task reads lastLocation when it runs, not when it is submitted.
                Dispatcher.getInstance().onExecutor(ExecutorType.getBackgroundExecutor())
                        .withTask(new VoidTask() {
                            @Override
                            public void execute() {
                                final LocationCallbackTask listener = request.getCallback();
                                if(listener != null) {
                                    listener.onLocation(lastLocation);
                                }
                            }
                        }).submit();
            }

            // Clearing after submission means each queued request is answered once.
            pendingCallbacks.clear();
            isScheduled = false;
        }
    }

    /**
     * Runs when the timer fires. Every queued request gets onTimeout instead of a location, and
     * then the queue and the guard are reset just as a location flush does.
     */
    private void failPending(){
        if(timer != null){
            timer.cancel();
        }

        for(final PendingRequest request : pendingCallbacks) {
            Dispatcher.getInstance().onExecutor(ExecutorType.getBackgroundExecutor())
                    .withTask(new VoidTask() {
                        @Override
                        public void execute() {
                            final LocationCallbackTask listener = request.getCallback();
                            if(listener != null) {
                                listener.onTimeout();
                            }
                        }
                    }).submit();
        }

        pendingCallbacks.clear();
        isScheduled = false;
    }

    @Override
    public void start() {
        eventBus.register(LocationUpdate.class, locationListener);
    }

    @Override
    public void schedule(final String requestName, final LocationCallbackTask callback,
                                final long timeoutMillis) {

        // The request is handled inside a task given to eventBus.schedule, not in the caller.
        this.eventBus.schedule(TAG, LogLevel.NORMAL, new Runnable() {
            @Override
            public void run() {
                // timeoutMillis is stored as the request's allowed gap and clock.now() as its
                // reference. These are the two values that isWithinRange compares against.
                final PendingRequest pending = new PendingRequest(callback, timeoutMillis,
                                                                    clock.now());

                // Example: now is 100000, lastLocation is at 95000 and the gap is 10000. The
                // difference of 5000 fits, so the caller gets that location at once and nothing is
                // queued.
                if(isWithinRange(pending, lastLocation)){
                    Dispatcher.getInstance().onExecutor(ExecutorType.getBackgroundExecutor())
                            .withTask(new VoidTask() {
                                @Override
                                public void execute() {
                                    final LocationCallbackTask listener = pending.getCallback();
                                    if (listener != null) {
                                        listener.onLocation(lastLocation);
                                    }
                                }
                            }).submit();
                    return;
                }

                // With a configured timeout of zero or less, a request that cannot be answered at
                // once fails immediately instead of waiting.
                if(getTimeoutMillis() > 0) {
                    pendingCallbacks.add(pending);
                    startTimer(requestName);
                } else {
                    Dispatcher.getInstance().onExecutor(ExecutorType.getBackgroundExecutor())
                            .withTask(new VoidTask() {
                                @Override
                                public void execute() {
                                    final LocationCallbackTask listener = pending.getCallback();
                                    if (listener != null) {
                                        listener.onTimeout();
                                    }
                                }
                            }).submit();
                }
            }
        });
    }

    /**
     * Only the first request queued since the last flush starts a timer and has its name passed to
     * dismissTag. Later requests join that timer, so they can wait less than a full timeout.
     */
    private void startTimer(final String taskTag){
        if (!isScheduled) {
            final ScanTask scanTask = new ScanTask() {
                @Override
                public void run() {
                    failPending();
                }
            };

            // The timer is created on the bus stream keyed by TAG, with failPending as its task.
            timer = timerFactory.create(eventBus.streamForKey(TAG), scanTask);
            timer.start(getTimeoutMillis());
            isScheduled = true;
            eventSink.dismissTag(taskTag);
        }
    }

    /**
     * Because the difference is absolute, a location timestamped after the request's reference is
     * accepted as well as one before it.
     */
    private boolean isWithinRange(final PendingRequest pending, final TrackingEvent location){
        return location != null && pending != null
                && Math.abs(pending.getReference() - location.getTimestamp()) <= pending.getTimestamp();
    }

    public static class LocationMonitorBuilder {

        private EventBus eventBus;
        private TaskCallbacks eventSink;
        private Clock clock;
        private IdFactory timerFactory;
        private ConfigStore config;

        public LocationMonitorBuilder setTimerFactory(final IdFactory timerFactory) {
            this.timerFactory = timerFactory;
            return this;
        }

        public LocationMonitorBuilder setClock(final Clock clock) {
            this.clock = clock;
            return this;
        }

        public LocationMonitorBuilder setEventBus(final EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public LocationMonitorBuilder setEventSink(final TaskCallbacks eventSink) {
            this.eventSink = eventSink;
            return this;
        }

        public LocationMonitorBuilder setConfig(final ConfigStore config) {
            this.config = config;
            return this;
        }

        public LocationMonitor build() {
            return new LocationMonitor(this);
        }

        public static TaskCallbacks getEventSink(final LocationMonitorBuilder builder) {
            return builder.eventSink;
        }

        public static EventBus getEventBus(final LocationMonitorBuilder builder) {
            return builder.eventBus;
        }

        public static Clock getClock(final LocationMonitorBuilder builder) {
            return builder.clock;
        }

        public static ConfigStore getConfig(final LocationMonitorBuilder builder) {
            return builder.config;
        }

        public static IdFactory getTimerFactory(final LocationMonitorBuilder builder) {
            return builder.timerFactory;
        }
    }
}
