package com.alvotia.core;

import android.content.Context;
import android.location.Location;

import java.util.Collections;

/**
 * Answers the location half's requests for a location ({@link SessionConfig}, posted by
 * {@link DetectionManager}) with the device's current location from {@link LocationProvider}: the
 * request's session carrying the fix, or the error, handed to the callbacks the request carries.
 */
public class LocationRequestHandler extends LifecycleComponent implements LocationProvider.LocationListener {
    private final LocationProvider provider;
    private final CallbackHolder<SessionConfig> requestStream;
    private volatile SessionConfig request;

    public LocationRequestHandler(Context context, EventBus eventBus, ConfigStore config) {
        super(eventBus);
        provider = new LocationProvider(context, config);
        provider.setListener(this);
        requestStream = new CallbackHolder<>(new BaseListener<SessionConfig>(this) {
            @Override
            public void onEvent(SessionConfig event) {
                request = event;
                provider.requestLocation();
            }
        });
    }

    @Override
    public void onInit() {
        provider.start(eventBus.streamForKey(streamName()));
        eventBus.register(SessionConfig.class, requestStream);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(SessionConfig.class, requestStream);
        provider.stop();
        request = null;
    }

    @Override
    public void onLocation(Location location) {
        SessionConfig answered = request;
        if (answered == null) {
            return;
        }
        if (location == null) {
            onError(LocationError.unknown());
            return;
        }
        ContextData fix = new ContextData.Builder()
                .setProvider(location.getProvider())
                .setLatitude(location.getLatitude())
                .setLongitude(location.getLongitude())
                .setAccuracy(location.getAccuracy())
                .withTimestamp(location.getTime())
                .build();
        SessionInfo2 asked = answered.getSessionInfo();
        // The fix's time on the clock that timed the request (its sequence, read with its timestamp).
        SessionInfo2 session = asked.toBuilder()
                .setDeviceSignals(new LocationData.Builder().setContextData(fix).build())
                .setSequence(asked.getSequence() + location.getTime() - asked.getTimestamp())
                .setTimestamp(location.getTime())
                .build();
        postWith(new SessionInfoHolder(session), Collections.singletonList(answered.getWrappers()));
    }

    @Override
    public void onError(LocationError error) {
        SessionConfig answered = request;
        if (answered != null) {
            dispatch(error, Collections.singletonList(answered.getWrappers()));
        }
    }
}
