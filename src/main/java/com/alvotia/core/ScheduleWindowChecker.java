package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ScheduleWindowChecker extends LifecycleComponent {
    private static final String logTag = LogTags.classTag(ScheduleWindowChecker.class);

    private static final Set<IntPair2> windowTimes = new HashSet<>(Arrays.asList(
            new IntPair2(12, 0),
            new IntPair2(12, 30),
            new IntPair2(13, 0)
    ));

    public static final long SHORT_WINDOW_MS = TimeUnit.MINUTES.toMillis(15L);
    public static final long LONG_WINDOW_MS = TimeUnit.MINUTES.toMillis(30L);

    private final ConsentManager stateChecker;
    private final Clock clock;
    private final ConfigStore config;

    public RetryScheduler scheduler;

    public static class Builder {
        private final Context context;
        private final EventBus eventBus;
        private ConsentManager stateChecker;
        private Clock clock;
        private ConfigStore config;

        public Builder(Context context, EventBus eventBus) {
            this.context = context;
            this.eventBus = eventBus;
        }

        public Builder setStateChecker(ConsentManager stateChecker) {
            this.stateChecker = stateChecker;
            return this;
        }

        public Builder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder setConfig(ConfigStore config) {
            this.config = config;
            return this;
        }

        public ScheduleWindowChecker build() {
            return new ScheduleWindowChecker(this);
        }
    }

    private ScheduleWindowChecker(Builder builder) {
        super(builder.eventBus);

        ContextHolder.init(builder.context);

        this.clock = builder.clock;
        this.stateChecker = builder.stateChecker;
        this.config = builder.config;
    }

    private void collectAndReport() {
        Set<Long> times = scheduler.getScheduledTimes();
        Set<TimeRange2> windows = toWindows(times);
        long currentTime = clock.now();
        boolean status = isInAnyWindow(windows, currentTime);

        postEvent(new PredictionEvent(status ? 1 : 0));
    }

    private String formatTime(long time) {
        return new Date(time).toString();
    }

    @Override
    public void onPause() { }

    @Override
    public void onResume() {
        if (stateChecker.hasConsentState()) {
            collectAndReport();
        }
    }

    @Override
    public void onDestroy() {
       stop();
    }

    // Each scheduled time opens a window from (time - 45 min) to (time + 15 min)
    private Set<TimeRange2> toWindows(Set<Long> times) {
        Set<TimeRange2> windows = new HashSet<>();
        for (Long time : times) {
            windows.add(new TimeRange2(time - SHORT_WINDOW_MS - LONG_WINDOW_MS, time + SHORT_WINDOW_MS));
        }
        return windows;
    }

    private boolean isInAnyWindow(Set<TimeRange2> windows, long currentTime) {
        for (TimeRange2 window : windows) {
            if (window.contains(currentTime)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    private Config2 loadSettings() {
        Config2 model = EventBatch.parseModel(config);
        if (model == null) {
            model = new Config2();
        }
        return model;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadSettings();
        Set<IntPair2> windowTimes = config.getSet(StringConstants11.stringConstant141, ScheduleWindowChecker.windowTimes);
        this.scheduler = new RetryScheduler.Builder()
            .setSchedule(windowTimes)
            .setClock(clock)
            .build();
    }
}
