package com.alvotia.core;

/**
 * Same marker as {@link Event} under another name: bus values declared as plugins are events.
 */
public interface Plugin extends Event {
}
