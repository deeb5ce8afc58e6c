package com.alvotia.core;

public class WifiEntry {
}
