package com.alvotia.core;

public class LocationUpdateEvent {
}
