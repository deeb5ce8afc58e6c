package com.alvotia.core;

import androidx.annotation.NonNull;

public class RequestFactory3 {

    private final Config client;
    private final SessionInfo config;

    public RequestFactory3(@NonNull Config api, @NonNull SessionInfo configuration) {
        client = api;
        config = configuration;
    }

    public SessionData buildDeviceSettingsRequest(TrackingEvent event) {
        return new DeviceSettingsRequest.Builder()
                .setSource(client.getRequestParams())
                .setSettings(event)
                .build()
                .create().toDefaultReport();
    }

    public SessionData buildEventRequest(TrackingEvent event) {
        return new EventRequest.Builder()
                .setSource(client.getRequestParams())
                .setEvent(event)
                .build()
                .create().toDefaultReport();
    }

    public SessionData buildBatchRequest(VisitSetPair visits) {
        return new VisitBatchRequest.Builder()
                .setSource(client.getRequestParams())
                .setVisits(visits)
                .setSession(config)
                .build()
                .create().toDefaultReport();
    }
}
