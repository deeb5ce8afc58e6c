package com.alvotia.core;

/** Startup event: a location component is to stop. */
public class StopEvent implements Event {
}
