package com.alvotia.core;

import java.util.List;

/** Cells seen in one scan, with the scan time. */
public class CellBatch {
    private final List<SessionInfo3> entries;
    private final long timestamp;

    public CellBatch(List<SessionInfo3> entries, long timestamp) {
        this.entries = entries;
        this.timestamp = timestamp;
    }

    public List<SessionInfo3> getEntries() { return entries; }

    public long getTimestamp() { return timestamp; }
}
