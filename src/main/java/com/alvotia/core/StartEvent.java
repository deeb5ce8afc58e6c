package com.alvotia.core;

/** Startup event: the SDK's location components are to start. */
public class StartEvent implements Event {
}
