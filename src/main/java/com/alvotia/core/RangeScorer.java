package com.alvotia.core;

public class RangeScorer {
}
