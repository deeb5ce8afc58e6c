/*
 * Turns incoming values into ResultEvent scores posted on the event bus. While attached it listens
 * for cell-signal batches and BatchRequest results, keeping only the latest batch and a
 * LocationFix built from the latest result. Each message through messageCallback is scored by
 * SignalScorer first; a zero score falls back to RangeScorer over the latest batch's cell signals,
 * then to ActivityDetector over the latest fix, and finally to 0. Either way each message posts
 * exactly one ResultEvent stamped with clock.now(), and onDestroy unregisters both listeners and
 * drops the stored batch and fix.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collection;

public class LocationComponent extends LifecycleComponent {
    private static final String TAG = LogTags.classTag(LocationComponent.class);
    /**
     * Cell-signal ranges and the signal threshold passed to the config lookups alongside their
     * keys in the constructor.
     */
    private static final IntRange WEAK_RANGE = IntRange.of(-110, -90);
    private static final IntRange STRONG_RANGE = IntRange.of(-70, -50);
    private static final int DEFAULT_THRESHOLD = 75;
    /**
     * Only source of event timestamps; a Builder without withClock leaves it null, and the first
     * posted event then throws NullPointerException.
     */
    private final Clock clock;
    /**
     * Public and not final, so other code can replace these collaborators and the stored batch and
     * fix after construction.
     */
    public ActivityDetector activityDetector;
    public RangeScorer rangeScorer;
    public SignalScorer signalScorer;
    public EventBatch4 latestBatch;
    public CallbackHolder<EventBatch4> batchCallback;
    public CallbackHolder<TimedValue> messageCallback;
    public CallbackHolder<BatchRequest> resultCallback;
    public LocationFix latestFix;

    /**
     * withConfig must be called on the builder first: the config is used here, and a null config
     * throws NullPointerException before the component exists.
     */
    private LocationComponent(Builder builder) {
        super(Builder.getBus(builder));
        ContextHolder.init(Builder.getContext(builder));
        clock = Builder.getClock(builder);
        signalScorer = new SignalScorer(Builder.getConfig(builder).getInt(ConfigKeys.SIGNAL_SCORE_THRESHOLD, DEFAULT_THRESHOLD));
        rangeScorer = new RangeScorer(Builder.getConfig(builder).getRange(ConfigKeys.STRONG_SIGNAL_RANGE, STRONG_RANGE),
            Builder.getConfig(builder).getRange(ConfigKeys.WEAK_SIGNAL_RANGE, WEAK_RANGE));
        activityDetector = new ActivityDetector(Builder.getConfig(builder));
        batchCallback = new CallbackHolder<>(new BaseListener<EventBatch4>(this) {
            @Override
            public void onUpdate(EventBatch4 data) {
                setLatestBatch(data);
            }
        });
        resultCallback = new CallbackHolder<>(new BaseListener<BatchRequest>(this) {
            @Override
            public void onUpdate(BatchRequest data) {
                setLatestResult(data);
            }
        });
        messageCallback = new CallbackHolder<>(new MessageHandler(this) {
            @Override
            public void handleMessage(TimedValue value) {
                onTimedValue(value);
            }

            @Override
            public void handleSignal(LocationError error) {
                // An error skips the signal scorer and goes straight to the batch and fix
                // fallbacks.
                refresh();
            }
        });
    }

    private void onTimedValue(TimedValue value) {
        // A null value has nothing to score, so it goes straight to the batch fallback.
        if (value != null) {
            processValue(value);
        } else {
            evaluateBatch();
        }
    }

    /**
     * Zero is the only no-result value; a negative score counts as a result and is posted.
     */
    private boolean hasScore(int score) {
        return score != 0;
    }

    // Falls back to the last location fix when the cell signals give no score
    private void evaluateBatch() {
        // No batch received yet, or a batch whose signals score 0, both fall through to the last
        // fix.
        if (latestBatch != null) {
            Collection<CellSignal> signals = latestBatch.getEvents();
            int rangeScore = rangeScorer.score(signals);
            if (hasScore(rangeScore)) {
                postEvent(new ResultEvent(rangeScore, clock.now()));
                return;
            }
        }
        emitResult();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        post(new DeviceEvent2(messageCallback));
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in onAttach, then drops the stored batch and fix, so a
        // later evaluation would end at a score of 0.
        eventBus.unregister(EventBatch4.class, batchCallback);
        eventBus.unregister(BatchRequest.class, resultCallback);
        latestFix = null;
        latestBatch = null;
        release();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        eventBus.register(EventBatch4.class, batchCallback);
        eventBus.register(BatchRequest.class, resultCallback);
    }

    private void postEvent(@NonNull ResultEvent event) {
        post(event);
    }

    private void setLatestResult(BatchRequest result) {
        // A null result keeps the previous fix instead of clearing it.
        if (result != null) {
            latestFix = LocationFix.from(result.getItems());
        }
    }

    private void setLatestBatch(EventBatch4 batch) {
        latestBatch = batch;
    }

    private void processValue(@NonNull TimedValue value) {
        LocationRequestConfig result = value.getValue();
        int score = signalScorer.score(result);
        if (hasScore(score)) {
            postEvent(new ResultEvent(score, clock.now()));
        } else {
            evaluateBatch();
        }
    }

    private void refresh() {
        evaluateBatch();
    }

    private void emitResult() {
        // Without any fix the posted score is 0, the same value the scorers use for no result.
        final int score = latestFix != null ? activityDetector.detect(latestFix) : 0;
        postEvent(new ResultEvent(score, clock.now()));
    }

    public static class Builder {
        private final Context context;
        private final EventBus bus;
        private Clock clock;
        private ConfigStore config;

        /**
         * Context and bus are required up front; clock and config are set with withClock and
         * withConfig before build.
         */
        public Builder(Context context, EventBus bus) {
            this.context = context;
            this.bus = bus;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static EventBus getBus(Builder builder) {
            return builder.bus;
        }

        public static Clock getClock(Builder builder) {
            return builder.clock;
        }

        public static ConfigStore getConfig(Builder builder) {
            return builder.config;
        }

        public Builder withClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder withConfig(ConfigStore config) {
            this.config = config;
            return this;
        }

        public LocationComponent build() {
            return new LocationComponent(this);
        }
    }
}
