package com.alvotia.core;

public class LocationFix {
}
