/*
 * Exception type built on BaseException. The cause-only constructor takes its message from
 * BaseException.messageOf applied to that cause.
 */
package com.alvotia.core;

public class WrappedException extends BaseException {
    private static final long serialVersionUID = 965524162439211216L;

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public WrappedException(Throwable throwable) {
        this(BaseException.messageOf(throwable), throwable);
    }
}
