package com.alvotia.core;

/** Startup event: every location component is to stop. */
public class StopAllEvent implements Event {
}
