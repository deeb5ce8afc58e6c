package com.alvotia.core;

public class SignalResult {
}
