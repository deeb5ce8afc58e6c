package com.alvotia.core;

public class WifiEvent {
}
