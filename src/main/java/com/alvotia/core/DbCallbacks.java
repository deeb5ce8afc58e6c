package com.alvotia.core;

import java.util.List;

/**
 * The stored-event operations that {@link AsyncDataService} runs in the background.
 */
public interface DbCallbacks {
    List<SignalSnapshot> getAllEvents();

    List<SignalSnapshot> getEventsByIds(List<String> ids);

    List<EventRowInfo> getEventSizes();

    void deleteByTypes(List<String> types);

    /** @return 1 stored within the limits, 2 stored but a limit is reached, 3 not stored */
    int insertWithPolicy(SignalSnapshot event);

    void deleteByIds(List<String> ids);

    void trimIfOverLimit();
}
