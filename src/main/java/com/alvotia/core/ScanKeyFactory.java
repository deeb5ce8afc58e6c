package com.alvotia.core;

public class ScanKeyFactory {
}
