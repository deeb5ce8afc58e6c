package com.alvotia.core;

// Names of the stores that keep scheduling state.
public enum JobTagProvider {
    JOB_SCHEDULE("job_schedule");

    private final String tag;

    JobTagProvider(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
