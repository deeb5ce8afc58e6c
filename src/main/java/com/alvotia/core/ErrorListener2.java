package com.alvotia.core;

// Receives the errors of a RepeatingTimer (FpFactory.create).
public interface ErrorListener2 {
}
