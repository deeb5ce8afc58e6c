package com.alvotia.core;

public class MessageParser {
}
