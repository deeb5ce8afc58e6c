/*
 * Lets a task with no input be used as a Function: apply ignores its Void argument and returns
 * compute's result.
 */
package com.alvotia.core;

public abstract class VoidTask2<ReturnType> implements Function<Void, ReturnType> {
    public abstract ReturnType compute() throws Exception;

    @Override public ReturnType apply(Void t) throws Exception {
        return compute();
    }
}
