package com.alvotia.core;

/**
 * A function from one value to another; it may fail.
 */
public interface Function<A, R> {
    R apply(A a) throws Exception;
}
