package com.alvotia.core;

public abstract class VoidTask implements Function<Void, Void> {
    public abstract void execute() throws Exception;

    @Override
    public Void apply(Void vp) throws Exception {
        execute();
        return null;
    }
}
