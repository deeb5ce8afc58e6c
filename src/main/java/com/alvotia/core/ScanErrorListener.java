package com.alvotia.core;

public class ScanErrorListener {
}
