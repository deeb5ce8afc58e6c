/*
 * Obtains a device location and posts it through an EventSender as a FileInfo event, then reports
 * the outcome to a caller-supplied Callback. requestLocation schedules one task with
 * TaskScheduler2. When the task receives a TrackingEvent that carries coordinates, those
 * coordinates are used; otherwise, or when the task is simply run, the last known network-provider
 * location is read. Either path builds a LocationModel, posts the event and calls onStop. onError
 * is called only when run finds no cached location.
 */
package com.alvotia.core;

import android.location.Location;
import android.location.LocationManager;

public class LocationAuthenticator implements LocationRequester {
    private final TaskScheduler2 taskScheduler;
    private final EventSender eventSender;
    private final Config deviceInfoProvider;
    private final LocationResultCallback resultCallback;
    private final ProviderStatus locationManager;

    private LocationAuthenticator(Builder builder) {
        eventSender = builder.getEventSender();
        deviceInfoProvider = builder.getDeviceInfoProvider();
        resultCallback = builder.getResultCallback();
        taskScheduler = builder.getTaskScheduler();
        locationManager = builder.getLocationManager();
    }

    /**
     * Fills the event from the current request context: size from the result callback, mime type
     * from the context's user key, compressed from its enabled flag, state from the location, path
     * from the userKey argument and checksum from userId.
     */
    private FileInfo buildEvent(LocationModel location, String userKey, String userId) {
        EventContext deviceInfo = deviceInfoProvider.getRequestParams();
        return new FileInfo.FileInfoBuilder()
                .setSizeBytes(resultCallback.getSize())
                .setMimeType(deviceInfo.getUserKey())
                .setCompressed(deviceInfo.isEnabled())
                .setState(location)
                .setPath(userKey)
                .setChecksum(userId)
                .build();
    }

    @Override
    public void requestLocation(String userKey, String userId, Callback callback) {
        // The task is registered under the name "auth", and both run and onResult use the userKey,
        // userId and callback from this call.
        taskScheduler.schedule("auth", new LocationCallbackTask() {
            @Override
            public void run() {
                // Reads only the network provider's last location through ProviderStatus; a null
                // result leads to onError.
                Location cachedLocation = locationManager.getLastLocation(LocationManager.NETWORK_PROVIDER);

                if (cachedLocation != null) {
                    LocationModel.Builder locationModelBuilder = new LocationModel.Builder()
                            .setLatitude(cachedLocation.getLatitude())
                            .setLongitude(cachedLocation.getLongitude());

                    // On API 31 and up, the mock flag comes from isMock; on API 18 to 30, from
                    // isFromMockProvider. Below 18 it is not set on the builder.
                    if (SdkChecks.isApi31OrAbove()) {
                        locationModelBuilder.setMockLocation(cachedLocation.isMock());
                    } else if (SdkChecks.isApi18OrAbove()) {
                        locationModelBuilder.setMockLocation(cachedLocation.isFromMockProvider());
                    }
                    LocationModel locationModel = locationModelBuilder.build();

                    eventSender.post(buildEvent(locationModel, userKey, userId));

                    callback.onStop();
                    // Returning here keeps onError from also being called after a successful post.
                    return;
                }

                callback.onError();
            }

            @Override
            public void onResult(TrackingEvent results) {
                SessionInfo2 location = results.getLocation();
                // If location data is missing at any of the three levels, this falls back to
                // run(), so the device's cached location is tried before an error is reported.
                if (!results.hasLocation() || location.getDeviceSignals() == null
                        || location.getDeviceSignals().getCoordinates() == null) {
                    run();
                    return;
                }
                LocationDetail locationDetail = location.getDeviceSignals();
                LocationModel locationModel = new LocationModel.Builder()
                        .setLatitude(locationDetail.getCoordinates().getLatitude())
                        .setLongitude(locationDetail.getCoordinates().getLongitude())
                        .setMockLocation(locationDetail.isMock())
                        .build();

                eventSender.post(buildEvent(locationModel, userKey, userId));
                callback.onStop();
            }
        }, Long.MAX_VALUE);
    }

    public static class Builder {
        private TaskScheduler2 taskScheduler;
        private EventSender eventSender;
        private Config deviceInfoProvider;
        private LocationResultCallback resultCallback;
        private ProviderStatus locationManager;

        public Builder setTaskScheduler(TaskScheduler2 taskScheduler) {
            this.taskScheduler = taskScheduler;
            return this;
        }

        public Builder setDeviceInfoProvider(Config deviceInfoProvider) {
            this.deviceInfoProvider = deviceInfoProvider;
            return this;
        }

        public Builder setEventSender(EventSender eventSender) {
            this.eventSender = eventSender;
            return this;
        }

        public Builder setResultCallback(LocationResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public Builder setLocationManager(ProviderStatus locationManager) {
            this.locationManager = locationManager;
            return this;
        }

        /**
         * All five collaborators go through SdkChecks.checkNotNull before the instance is created,
         * since requestLocation and buildEvent use each of them.
         */
        public LocationAuthenticator build() {
            SdkChecks.checkNotNull(eventSender);
            SdkChecks.checkNotNull(deviceInfoProvider);
            SdkChecks.checkNotNull(resultCallback);
            SdkChecks.checkNotNull(taskScheduler);
            SdkChecks.checkNotNull(locationManager);

            return new LocationAuthenticator(this);
        }

        private EventSender getEventSender() {
            return eventSender;
        }

        private Config getDeviceInfoProvider() {
            return deviceInfoProvider;
        }

        private LocationResultCallback getResultCallback() {
            return resultCallback;
        }

        private TaskScheduler2 getTaskScheduler() {
            return taskScheduler;
        }

        private ProviderStatus getLocationManager() {
            return locationManager;
        }
    }
}
