package com.alvotia.core;

/**
 * Represents a function that accepts one argument and produces no result.
 */
public abstract class VoidFunction<ParameterType> implements Function<ParameterType, Void> {

    @Override
    public Void apply(ParameterType parameterType) {
        accept(parameterType);
        return null;
    }

    /**
     * Performs an operation on the given value. {@link #apply(Object)} forwards the calls to this method.
     */
    public abstract void accept(ParameterType value);
}
