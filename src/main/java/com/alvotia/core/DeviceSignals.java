/*
 * Defines the contract for an object that holds session, configuration, cache and timing state and
 * has start, reset and flush lifecycle calls. Most members are paired getters and setters for
 * scalar values, a TimeRange and a queue of Long values. clearQueue and clear are separate calls
 * for emptying state.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Queue;

public interface DeviceSignals {

    SessionInfo2 getSessionInfo();
    void setSessionInfo(@NonNull SessionInfo2 sessionInfo);

    Config2 getConfig();
    void setConfig(@NonNull Config2 config);

    void setCache(@NonNull TieredEntryCache dataCache);
    TieredEntryCache getCache();

    void start();
    void reset();
    void flush();

    long getTimestamp();
    void setTimestamp(long timestamp);

    void setIndex(int offset);
    int getIndex();

    TimeRange getRange();
    void setRange(@NonNull TimeRange range);

    Integer getLevel();
    void setLevel(Integer level);

    int getCode();
    void setCode(int value);

    String getLabel();
    void setLabel(String label);

    int getSize();
    float getRatio();
    void setRatio(float ratio);

    long getDuration();
    void setDuration(long ms);

    int getCount();
    void setOffset(int offset);
    void setLimit(int limit);

    Queue<Long> getQueue();
    void setQueue(Queue<Long> queue);
    void clearQueue();
    void clear();
}
