package com.alvotia.core;

/**
 * Told whether one uploaded chunk or item reached the server.
 */
public interface Listener2 extends Listener {
}
