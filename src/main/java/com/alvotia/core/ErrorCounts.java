/*
 * Tallies errors and warnings per session id, taken from SignalSnapshot objects, together with an
 * optional exception, as an Event. The Builder accumulates counts in mutable HashMaps. build hands
 * the builder to the constructor, which reads the maps and the exception through static accessors.
 * The built object exposes the maps only as read-only views, and its equality and hashing cover
 * both maps and the exception.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorCounts implements Event {
    private final Map<String, Integer> errorCounts;
    private final Map<String, Integer> warningCounts;
    private Exception exception;

    public ErrorCounts(Builder builder) {
        // unmodifiableMap wraps the builder's map rather than copying it, so counts added to the
        // same builder after build still appear in an instance that was already built.
        this.errorCounts = Collections.unmodifiableMap(Builder.getErrorCounts(builder));
        this.warningCounts = Collections.unmodifiableMap(Collections.unmodifiableMap(Builder.getWarningCounts(builder)));
        this.exception = Builder.getException(builder);
    }

    public Map<String, Integer> getErrorCounts() {
        return this.errorCounts;
    }

    public Map<String, Integer> getWarningCounts() {
        return this.warningCounts;
    }

    public Exception getException() {
        return this.exception;
    }

    @Override
    public boolean equals(Object object) {
        // Two instances are equal when they have the same class and their error maps, warning maps
        // and exceptions are each equal or both null. The exception comparison uses
        // Exception.equals, which is identity unless a subclass overrides it, so otherwise
        // identical counts carrying distinct exception objects are not equal.
        return this == object || object != null && this.getClass() == object.getClass() && (this.errorCounts != null ? this.errorCounts.equals(((ErrorCounts)object).errorCounts) : ((ErrorCounts)object).errorCounts == null) && (this.warningCounts != null ? this.warningCounts.equals(((ErrorCounts)object).warningCounts) : ((ErrorCounts)object).warningCounts == null) && (this.exception != null ? this.exception.equals(((ErrorCounts)object).exception) : ((ErrorCounts)object).exception == null);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination; for example, maps hashing to 2 and 5 with no
        // exception give (2*31+5)*31+0 = 2077.
        int result = this.errorCounts != null ? this.errorCounts.hashCode() : 0;
        result = 31 * result + (this.warningCounts != null ? this.warningCounts.hashCode() : 0);
        result = 31 * result + (this.exception != null ? this.exception.hashCode() : 0);
        return result;
    }

    /**
     * Returns true only when both maps have no entries; the exception is ignored, so an instance
     * that carries only an exception still counts as empty.
     */
    public boolean isEmpty() {
        return this.errorCounts.isEmpty() && this.warningCounts.isEmpty();
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        private final Map<String, Integer> errorCounts = new HashMap();
        private final Map<String, Integer> warningCounts = new HashMap();
        private Exception exception;

        public Builder() {
        }

        /**
         * Treats a missing key as zero and then stores the incremented value; for example, three
         * errors with the same session id leave that id mapped to 3. A null session id is counted
         * under its own key, because HashMap accepts null keys.
         */
        private void countError(String key) {
            Integer count = this.errorCounts.get(key);
            if (count == null) {
                count = 0;
            }

            ++count;
            this.errorCounts.put(key, count);
        }

        /**
         * Uses the same counting rule as countError, applied to the warning map.
         */
        private void countWarning(String key) {
            Integer count = this.warningCounts.get(key);
            if (count == null) {
                count = 0;
            }

            ++count;
            this.warningCounts.put(key, count);
        }

        public Builder addError(SignalSnapshot error) {
            this.countError(error.getSessionId());
            return this;
        }

        /**
         * A null list throws NullPointerException at the loop; an empty list leaves the counts
         * unchanged.
         */
        public Builder addErrors(List<SignalSnapshot> errors) {
            for (SignalSnapshot error : errors) {
                this.countError(error.getSessionId());
            }

            return this;
        }

        public Builder addWarning(SignalSnapshot warning) {
            this.countWarning(warning.getSessionId());
            return this;
        }

        public Builder setException(Exception exception) {
            this.exception = exception;
            return this;
        }

        public Builder addWarnings(List<SignalSnapshot> warnings) {
            for (SignalSnapshot warning : warnings) {
                this.countWarning(warning.getSessionId());
            }

            return this;
        }

        public ErrorCounts build() {
            return new ErrorCounts(this);
        }

        public static Map getErrorCounts(Builder builder) {
            return builder.errorCounts;
        }

        public static Map getWarningCounts(Builder builder) {
            return builder.warningCounts;
        }

        public static Exception getException(Builder builder) {
            return builder.exception;
        }
    }
}
