package com.alvotia.core;

public class MovementResolver {
}
