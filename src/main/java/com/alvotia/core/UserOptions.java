package com.alvotia.core;

/** A component Features can hand out; no component of the SDK provides one yet. */
public interface UserOptions {
}
