package com.alvotia.core;

public interface NetworkMonitor {
}
