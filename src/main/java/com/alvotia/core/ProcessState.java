package com.alvotia.core;

public class ProcessState {
}
