package com.alvotia.core;

/** Startup event: the location components are to restart. */
public class RestartEvent implements Event {
}
