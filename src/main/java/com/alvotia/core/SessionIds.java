package com.alvotia.core;

public class SessionIds {
}
