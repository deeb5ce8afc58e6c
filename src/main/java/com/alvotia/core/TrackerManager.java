package com.alvotia.core;

public class TrackerManager {
}
