package com.alvotia.core;

public class NetworkListener {
}
