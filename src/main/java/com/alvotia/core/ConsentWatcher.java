package com.alvotia.core;

import java.util.Set;

public class ConsentWatcher implements ObservableSource {
    private static final String TAG_EMPTY = "";

    private final EventBus bus;
    private final Preferences prefs;
    public final EventRegistration<ErrorCounts> events;

    public ConsentWatcher(EventBus bus, Preferences prefs) {
        this.bus = bus;
        this.prefs = prefs;

        events = new EventRegistration<>(SdkSteps.SDK, TAG_EMPTY, new EventListener<ErrorCounts>() {
            @Override
            public void onEvent(ErrorCounts event) {
                onConsentEvent(event);
            }
        });
    }

    private void onConsentEvent(ErrorCounts event) {
        Snapshot s = snapshot();

        if (!s.isGranted()) {
            Set<String> errors = event.getErrorCounts().keySet();
            Set<String> warnings = event.getWarningCounts().keySet();

            if (errors.contains(StringConstants3.encodedString19)) {
                prefs.setSent(true);
            } else if (warnings.contains(StringConstants3.encodedString19)) {
                    prefs.setSent(false);
            }
        }
    }

    @Override
    public void subscribe() {
        bus.register(ErrorCounts.class, events);
    }

    @Override
    public Snapshot snapshot() {
        return new Snapshot(prefs.wasSent());
    }
}
