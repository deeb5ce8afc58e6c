package com.alvotia.core;

public class NetworkTypeValues {
}
