/*
 * An Event holding a key with creation and expiry times; only the expiry can change after
 * construction. Equality and hashing cover all three fields, so calling setExpiresAt on a record
 * held in a hash set or map changes its hash and the record can no longer be found there.
 */
package com.alvotia.core;

public class TimedRecord implements Event {
    private String key;
    private long createdAt;
    private long expiresAt;

    public TimedRecord(String key, long createdAt, long expiresAt) {
        this.key = key;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
    }

    public String getKey() {
        return key;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        TimedRecord record = (TimedRecord) o;

        // equals and hashCode both call methods on key, so key must not be null.
        return (createdAt == record.createdAt) &&
                (expiresAt == record.expiresAt) &&
                key.equals(record.key);
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = (31 * result) + ((int) (createdAt ^ (createdAt >>> 32)));
        result = (31 * result) + ((int) (expiresAt ^ (expiresAt >>> 32)));
        return result;
    }
}
