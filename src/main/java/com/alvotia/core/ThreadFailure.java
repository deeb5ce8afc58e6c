package com.alvotia.core;

public class ThreadFailure implements Plugin {

    private Thread thread;
    private Throwable throwable;
    private ModuleBase info;
    private boolean fatal;

    public ThreadFailure(Thread thread, Throwable throwable, ModuleBase info) {
        this(thread, throwable, info, true);
    }

    public ThreadFailure(
        Thread thread,
        Throwable throwable,
        ModuleBase info,
        boolean fatal
    ) {
        this.thread = thread;
        this.throwable = throwable;
        this.info = info;
        this.fatal = fatal;
    }

    public boolean isFatal() {
        return fatal;
    }

    public ModuleBase getInfo() {
        return info;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public Thread getThread() {
        return thread;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ThreadFailure that = (ThreadFailure) o;

        if (fatal != that.fatal) return false;
        if (thread != null ?
            !thread.equals(that.thread) :
            that.thread != null
        ) {
            return false;
        }
        if (throwable != null ?
            !throwable.equals(that.throwable) :
            that.throwable != null
        ) {
            return false;
        }
        return info != null ? info.equals(that.info) : that.info == null;
    }

    @Override
    public int hashCode() {
        int result = thread != null ? thread.hashCode() : 0;
        result = 31 * result + (throwable != null ? throwable.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (fatal ? 1 : 0);
        return result;
    }
}
