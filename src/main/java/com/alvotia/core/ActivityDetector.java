package com.alvotia.core;

public class ActivityDetector {
}
