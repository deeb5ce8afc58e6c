package com.alvotia.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RequestPrioritizer implements ItemsSource {

    private static final int smallBatchSize = 27;

    private static final int largeListSize = 10;

    private final CollectionConfigSource source;

    public RequestPrioritizer(CollectionConfigSource registry) {
        source = registry;
    }

    // Builds a weighted score from the request's settings; higher scores sort first.
    private SignalSample scoreRequest(CollectionConfig2 request) {
        int priority = 0;
        SignalSample.SignalSampleBuilder sampleBuilder =
                new SignalSample.SignalSampleBuilder().setSensor(request);

        if (!KeyProvider.getDefaultKey().equals(request.getApiKey())) {
            priority += 1;
        }

        if (request.isSensorsEnabled()) {
            priority += 5;
        }

        if (request.isNetworkEnabled())
            priority += 7;

        if (request.isCallsEnabled())
            priority += 10;

        if (request.getCategories().size() >= largeListSize) {
            priority += 1;
        }

        if (request.isAppsEnabled()) {
            priority += 1;
        }

        if (!request.isBluetoothEnabled()) {
            priority += 1;
        }

        if (request.getBatchSize() < smallBatchSize) {
            priority += 1;
        }

        if (!request.isWifiEnabled()) {
            priority += 1;
        }

        if (request.isWakeupEnabled()) {
            priority += 1;
        }

        if (request.isBatteryEnabled()) {
            priority += 1;
        }

        if (!request.isLocationEnabled()) {
            priority += 1;
        }

        sampleBuilder.setStrength(priority);
        return sampleBuilder.build();
    }

    private List<SignalSample> scoreAll(List<CollectionConfig2> requests) {
        if (requests == null) {
            return null;
        } else {
            List<SignalSample> sensorReadings = new ArrayList<>();
            for (CollectionConfig2 request : requests) {
                sensorReadings.add(this.scoreRequest(request));
            }

            Collections.sort(sensorReadings, new Comparator<SignalSample>() {
                @Override
                public int compare(SignalSample first, SignalSample second) {
                    return Integer.valueOf(second.getStrength()).compareTo(first.getStrength());
                }
            });
            return sensorReadings;
        }
    }

    @Override
    public List<SignalSample> getItems() {
        return this.scoreAll(source.getConfigs());
    }
}
