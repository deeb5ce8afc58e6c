package com.alvotia.core;

/** What ComponentRegistry holds: a replacement a component's getInstance looks up before building its own. */
public interface Component {
}
