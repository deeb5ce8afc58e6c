package com.alvotia.core;

/**
 * Base of the SDK's checked exceptions, with helpers to describe any throwable.
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(messageOf(cause), cause);
    }

    // The throwable's message, or its class name when it has none.
    public static String messageOf(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        final String message = throwable.getMessage();
        return message != null ? message : throwable.getClass().getName();
    }

    // "SimpleName: message", followed by the causes.
    public static String describe(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        final StringBuilder text = new StringBuilder(throwable.getClass().getSimpleName())
                .append(": ").append(throwable.getMessage());
        Throwable cause = throwable.getCause();
        while (cause != null && cause != throwable) {
            text.append(" (caused by ").append(cause.getClass().getSimpleName())
                    .append(": ").append(cause.getMessage()).append(')');
            throwable = cause;
            cause = cause.getCause();
        }
        return text.toString();
    }

    // Programming errors (runtime exceptions and errors) are fatal; expected failures are not.
    public static boolean isFatal(Throwable throwable) {
        return throwable instanceof RuntimeException || throwable instanceof Error;
    }
}
