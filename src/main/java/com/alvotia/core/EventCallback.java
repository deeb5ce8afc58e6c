/*
 * Receives the outcome of a location task and, on success and on failure alike, schedules a task
 * on the tracker's executor that sends the stored event name with its session info through
 * EventTracker.send.
 */
package com.alvotia.core;

public class EventCallback implements LocationCallbackTask {

    public final EventTracker tracker;

    public final SessionInfo sessionInfo;

    public final String eventName;

    public EventCallback(final EventTracker tracker, final SessionInfo sessionInfo,
                         final String eventName) {
        this.tracker = tracker;
        this.sessionInfo = sessionInfo;
        this.eventName = eventName;
    }

    @Override
    public void onSuccess() {
        // The send is moved onto the tracker's executor instead of running on the thread that
        // reports the outcome.
        EventTracker.getExecutor(tracker).schedule(EventTracker.getTag(), LogLevel.DEFAULT, new Runnable() {
            @Override
            public void run() {
                EventTracker.send(tracker, eventName, sessionInfo);
            }
        });
    }

    @Override
    public void onFailure(final Event event) {
        EventTracker.getExecutor(tracker).schedule(EventTracker.getTag(), LogLevel.DEFAULT, new Runnable() {
            @Override
            public void run() {
                EventTracker.send(tracker, eventName, sessionInfo);
            }
        });
    }

}
