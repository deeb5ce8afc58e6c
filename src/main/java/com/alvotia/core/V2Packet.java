package com.alvotia.core;

public class V2Packet {
}
