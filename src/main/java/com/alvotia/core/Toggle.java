package com.alvotia.core;

public interface Toggle {
}
