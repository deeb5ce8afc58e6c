package com.alvotia.core;

/** What ServiceLocator holds. */
public interface Service {
}
