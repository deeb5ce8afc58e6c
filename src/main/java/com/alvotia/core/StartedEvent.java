package com.alvotia.core;

/** Startup event: the location components have started. */
public class StartedEvent implements Event {
}
