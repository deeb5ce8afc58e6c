package com.alvotia.core;

public class ResultPayload {
}
