package com.alvotia.core;

public class ScanResult {
}
