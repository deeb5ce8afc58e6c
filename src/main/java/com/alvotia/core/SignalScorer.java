package com.alvotia.core;

public class SignalScorer {
}
