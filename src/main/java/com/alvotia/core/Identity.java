package com.alvotia.core;

/**
 * The endpoint an uploader sends to, and its name.
 */
public interface Identity {
    HttpRequest getId();

    String getName();
}
