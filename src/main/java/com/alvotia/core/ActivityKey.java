/*
 * Identifies an activity by the simple name of its class plus an integer code, for use as a value
 * key. Two keys are equal, and hash alike, exactly when both the name and the code match.
 */
package com.alvotia.core;

import android.app.Activity;

import androidx.annotation.NonNull;

public class ActivityKey {
    private String activityName;
    private int code;

    public ActivityKey(final Activity activity, int code) {
        // A null activity leaves the name null, and equals and hashCode then treat two null names
        // as matching.
        if (activity != null) {
            this.activityName = activity.getClass().getSimpleName();
        }
        this.code = code;
    }

    public ActivityKey(final String activityName, int code) {
        this.activityName = activityName;
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public String getActivityName() {
        return this.activityName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActivityKey that = (ActivityKey) o;

        if (this.code != that.code) return false;
        return activityName != null ? activityName.equals(that.activityName) : that.activityName == null;
    }

    @Override
    public int hashCode() {
        // With a null name the hash is just the code, so a null name with code 5 hashes to 5.
        int result = (activityName != null ? activityName.hashCode() : 0);
        result = 31 * result + this.code;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default identity form, so neither the name nor the code appears in the
        // text.
        return super.toString();
    }
}
