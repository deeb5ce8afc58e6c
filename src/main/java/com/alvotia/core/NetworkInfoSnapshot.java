package com.alvotia.core;

public class NetworkInfoSnapshot {
}
