package com.alvotia.core;

/**
 * An event answering a call of the SDK's API.
 */
public interface ApiEvent extends Event {
}
