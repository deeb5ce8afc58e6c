/*
 * An Interceptor that, for every event, rewrites one entry of an IndexedConfig, the slot given by
 * the builder's policyId, starting from that config's default. A PredictionEvent first stores its
 * result as the DeviceSignals index; the current index then selects one of three Config2 variants.
 * The variants share a ten-minute start time and differ in end time (three hours, twenty or thirty
 * minutes) and in which IntPair sets become the open and closed items.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RequestPolicy implements Interceptor {

    /**
     * Slot that intercept overwrites on each call; it is 0 if the builder never sets it.
     */
    private final int targetKey;
    private final DeviceSignals stateTracker;

    /**
     * EXTENDED_TYPES is BASE_TYPES plus the pair (3, 0); ALTERNATE_TYPES replaces (0, 0) and (1,
     * 0) with (3, 0) and (3, 1).
     */
    public static final Set<IntPair> BASE_TYPES = new HashSet<>(Arrays.asList(
            new IntPair(0, 0),
            new IntPair(1, 0),
            new IntPair(0, 1),
            new IntPair(1, 1)));

    public static final Set<IntPair> EXTENDED_TYPES = new HashSet<>(Arrays.asList(
            new IntPair(0, 0),
            new IntPair(1, 0),
            new IntPair(0, 1),
            new IntPair(1, 1),
            new IntPair(3, 0)));

    public static final Set<IntPair> ALTERNATE_TYPES = new HashSet<>(Arrays.asList(
            new IntPair(3, 0),
            new IntPair(3, 1),
            new IntPair(0, 1),
            new IntPair(1, 1)));

    /**
     * Computed once: 600000, 10800000, 1800000 and 1200000 ms.
     */
    public static final long TEN_MINUTES_MS = TimeUnit.MINUTES.toMillis(10);
    public static final long THREE_HOURS_MS = TimeUnit.HOURS.toMillis(3);
    public static final long THIRTY_MINUTES_MS = TimeUnit.MINUTES.toMillis(30);
    public static final long TWENTY_MINUTES_MS = TimeUnit.MINUTES.toMillis(20);

    private RequestPolicy(Builder builder) {
        this.stateTracker = Builder.getStateTracker(builder);
        this.targetKey = Builder.getPolicyId(builder);
    }

    private Config2 applyPrimaryConfig(@NonNull Config2 sourceConfig) {
        return new Config2.ResponseBuilder(sourceConfig)
                .setStartTime(TEN_MINUTES_MS)
                .setEndTime(THREE_HOURS_MS)
                .setOpenItems(BASE_TYPES)
                .setClosedItems(EXTENDED_TYPES)
                .build();
    }

    /**
     * Uses the same set for open and closed items, ending at twenty minutes.
     */
    private Config2 applySecondaryConfig(@NonNull Config2 sourceConfig) {
        return new Config2.ResponseBuilder(sourceConfig)
                .setStartTime(TEN_MINUTES_MS)
                .setEndTime(TWENTY_MINUTES_MS)
                .setOpenItems(ALTERNATE_TYPES)
                .setClosedItems(ALTERNATE_TYPES)
                .build();
    }

    private Config2 applyTertiaryConfig(@NonNull Config2 sourceConfig) {
        return new Config2.ResponseBuilder(sourceConfig)
                .setStartTime(TEN_MINUTES_MS)
                .setEndTime(THIRTY_MINUTES_MS)
                .setOpenItems(BASE_TYPES)
                .setClosedItems(EXTENDED_TYPES)
                .build();
    }

    private void applyReportedState(PredictionEvent resultEvent) {
        int detectedState = resultEvent.getResult();
        stateTracker.setIndex(detectedState);
    }

    @Override
    public void intercept(@NonNull Event event, @NonNull IndexedConfig indexedConfig) {
        if (event instanceof PredictionEvent) {
            applyReportedState((PredictionEvent) event);
        }

        int currentState = stateTracker.getIndex();
        Config2 newConfig;

        switch (currentState) {
            case -1:
                newConfig = applyPrimaryConfig(indexedConfig.getDefaultConfig());
                break;
            case 1:
                newConfig = applySecondaryConfig(indexedConfig.getDefaultConfig());
                break;
            default:
                newConfig = applyTertiaryConfig(indexedConfig.getDefaultConfig());
                break;
        }

        indexedConfig.putConfig(targetKey, newConfig);
    }

    public static class Builder {
        private int policyId;
        private DeviceSignals stateTracker;

        public static int getPolicyId(Builder builder) {
            return builder.policyId;
        }

        public static DeviceSignals getStateTracker(Builder builder) {
            return builder.stateTracker;
        }

        public Builder setPolicyId(int policyId) {
            this.policyId = policyId;
            return this;
        }

        public Builder setStateTracker(DeviceSignals stateTracker) {
            this.stateTracker = stateTracker;
            return this;
        }

        public RequestPolicy build() {
            return new RequestPolicy(this);
        }
    }
}
