package com.alvotia.core;

import androidx.annotation.NonNull;

public class RequestFactory3 {

    private final DeviceInfoProvider client;
    private final SessionInfo config;

    public RequestFactory3(@NonNull DeviceInfoProvider api, @NonNull SessionInfo configuration) {
        client = api;
        config = configuration;
    }

    public SessionData buildDeviceSettingsRequest(TrackingEvent event) {
        return new DeviceSettingsRequest.Builder()
                .getSource(client.getAppContext())
                .setSettings(event)
                .build()
                .toSessionData();
    }

    public SessionData buildEventRequest(TrackingEvent event) {
        return new EventRequest.Builder()
                .getSource(client.getAppContext())
                .setEvent(event)
                .build()
                .toSessionData();
    }

    public SessionData buildBatchRequest(VisitSetPair visits) {
        return new BatchRequest.Builder()
                .getSource(client.getAppContext())
                .setVisits(visits)
                .setSession(config.getSession())
                .build()
                .toSessionData();
    }
}
