/*
 * Event describing a failure either as an AttestationException or as a list of error strings; each
 * constructor sets one source and leaves the other null. describeCauses renders the exception's
 * cause chain as text, and equals and hashCode compare both fields so either form can serve as a
 * value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.List;

public class ErrorInfo implements Event {
    /**
     * Caps how many causes describeCauses prints, which also ends the walk on a cyclic or very
     * deep cause chain.
     */
    public static final int MAX_CAUSE_DEPTH = 5;
    private final Exception exception;
    private final List<String> errors;

    public ErrorInfo(@NonNull AttestationException exception) {
        this.exception = exception;
        this.errors = null;
    }

    public ErrorInfo(@NonNull List<String> errors) {
        this.errors = errors;
        this.exception = null;
    }

    public String describeCauses() {
        if (this.exception != null) {
            // The walk starts at the cause, so the exception itself is not printed; with no cause
            // the result is empty, and for a list-based instance it is null. An exception caused
            // by IOException("x") yields "java.io.IOException: x" plus a newline.
            Throwable currentCause = this.exception.getCause();
            StringBuilder msg = new StringBuilder();
            for (int currentDepth = 0; currentCause != null && currentDepth < MAX_CAUSE_DEPTH; currentDepth++) {
                msg.append(currentCause.getClass().getName());
                msg.append(": ");
                msg.append(currentCause.getMessage());
                msg.append("\n");
                currentCause = currentCause.getCause();
            }
            return msg.toString();
        }
        return null;
    }

    public List<String> getErrors() {
        return this.errors;
    }

    @Override
    public boolean equals(Object o) {
        boolean same = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ErrorInfo errorInfo = (ErrorInfo) o;
        List<String> list = this.errors;
        if (list != null) {
            if (!list.equals(errorInfo.errors)) {
                return false;
            }
        } else if (errorInfo.errors != null) {
            return false;
        }
        Exception exception = this.exception;
        Exception otherException = errorInfo.exception;
        if (exception != null) {
            same = exception.equals(otherException);
        } else if (otherException != null) {
            same = false;
        }
        return same;
    }

    @Override
    public int hashCode() {
        int errorsHash;
        List<String> list = this.errors;
        int exceptionHash = 0;
        if (list != null) {
            errorsHash = list.hashCode();
        } else {
            errorsHash = 0;
        }
        // 31 * errorsHash + exceptionHash, with 0 for a null field, so equal instances hash alike.
        int result = errorsHash * 31;
        Exception exception = this.exception;
        if (exception != null) {
            exceptionHash = exception.hashCode();
        }
        return result + exceptionHash;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
