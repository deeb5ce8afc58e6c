package com.alvotia.core;

public class NotConnectedException {
}
