package com.alvotia.core;

/** Startup event: the location components have stopped. */
public class StoppedEvent implements Event {
}
