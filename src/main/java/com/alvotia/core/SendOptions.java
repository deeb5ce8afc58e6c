/*
 * Immutable send settings made by the Builder and exposed through ItemMetadata. The realtime flag
 * is reported as forced, and the callback is reported as the item's registration.
 */
package com.alvotia.core;

/**
 * How an event is sent: realtime (even while uploads are disabled), in bulk, and who is told the outcome.
 */
public class SendOptions implements ItemMetadata {
    private final boolean realtime;
    private final boolean bulk;
    /**
     * Null when no callback was set, and getRegistration then returns null.
     */
    private final SendCallback callback;

    private SendOptions(Builder builder) {
        this.realtime = builder.realtime;
        this.bulk = builder.bulk;
        this.callback = builder.callback;
    }

    @Override
    public ItemRegistration getRegistration() {
        return callback;
    }

    @Override
    public boolean isForced() {
        // Only the realtime flag decides this; bulk plays no part in it.
        return realtime;
    }

    public static class Builder {
        /**
         * Both flags default to false and the callback defaults to null when their setters are not
         * called.
         */
        private boolean realtime;
        private boolean bulk;
        private SendCallback callback;

        public Builder setRealtime(boolean realtime) {
            this.realtime = realtime;
            return this;
        }

        public Builder setBulk(boolean bulk) {
            this.bulk = bulk;
            return this;
        }

        public Builder setCallback(SendCallback callback) {
            this.callback = callback;
            return this;
        }

        public SendOptions build() {
            return new SendOptions(this);
        }
    }
}
