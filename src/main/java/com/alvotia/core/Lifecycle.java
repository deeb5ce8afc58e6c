package com.alvotia.core;

public interface Lifecycle {

    void start();

    void stop();
}
