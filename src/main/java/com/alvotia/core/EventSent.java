package com.alvotia.core;

/**
 * Posted once a tracked transaction event has been handed over for sending (see {@link EventTracker}).
 */
public class EventSent implements Event {
}
