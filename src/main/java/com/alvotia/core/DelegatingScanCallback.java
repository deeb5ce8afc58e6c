package com.alvotia.core;

public class DelegatingScanCallback {
}
