package com.alvotia.core;

public class BeaconInfo {
}
