package com.alvotia.core;

import java.util.List;

/** A source of the most recent stored events. */
public interface EventSource {
    List<SettingsRecord> fetchEvents(int maxEvents);
}
