package com.alvotia.core;

public interface ConnectivityState {
}
