/*
 * Mutable state attached to a fixed CallbackHolder: a three-way flagged value, where null is the
 * starting state, and an active switch. reset returns both to their constructor values and leaves
 * source unchanged. equals and hashCode cover all three fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class StateHolder {
    private final CallbackHolder source;
    private Boolean flagged;
    private boolean active;

    public StateHolder(@NonNull CallbackHolder source) {
        this.source = source;
        this.flagged = null;
        this.active = false;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public CallbackHolder getSource() {
        return source;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StateHolder that = (StateHolder) o;

        if (active != that.active) return false;
        // Because flagged and active take part in equality and the hash, an instance that changes
        // while used as a hash set element or map key can no longer be found there.
        if (source != null ? !source.equals(that.source) : that.source != null) return false;
        return flagged != null ? flagged.equals(that.flagged) : that.flagged == null;
    }

    @Override
    public int hashCode() {
        int result = source != null ? source.hashCode() : 0;
        result = 31 * result + (flagged != null ? flagged.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        return result;
    }

    public void reset() {
        flagged = null;
        active = false;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
