/*
 * Immutable event wrapping one SessionInfo2; equals and hashCode delegate entirely to it, so two
 * holders of equal session infos are equal and hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class SessionInfoHolder implements Event {

    @NonNull
    private final SessionInfo2 sessionInfo;

    public SessionInfoHolder(@NonNull SessionInfo2 sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    @NonNull
    public SessionInfo2 getSessionInfo() {
        return sessionInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() comparison keeps subclass instances from ever equalling a plain holder.
        if (o == null || getClass() != o.getClass()) return false;

        SessionInfoHolder that = (SessionInfoHolder) o;

        return sessionInfo.equals(that.sessionInfo);
    }

    @Override
    public int hashCode() {
        return sessionInfo.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
