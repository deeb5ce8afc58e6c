package com.alvotia.core;

/** Bus event of the wifi tracker, fed to the tracking predictor. */
public class WifiEvent implements Event {
}
