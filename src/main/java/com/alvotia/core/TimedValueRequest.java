package com.alvotia.core;

public class TimedValueRequest {
}
