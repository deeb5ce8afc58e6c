package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;

public class EventBatch5 {
  @NonNull private final Collection<WifiScanRecord> events;
  private final long timestamp;
  private final Boolean flag;

  private EventBatch5(Builder builder) {
    this.events = builder.events != null ? builder.events : Collections.<WifiScanRecord>emptyList();
    this.timestamp = builder.timestamp;
    this.flag = builder.flag;
  }

  @NonNull public Collection<WifiScanRecord> getEvents() {
    return events;
  }

  public Boolean getFlag() {
    return flag;
  }

  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    EventBatch5 that = (EventBatch5) o;

    if (timestamp != that.timestamp) return false;
    if (!events.equals(that.events)) return false;
    return flag != null ? flag.equals(that.flag) : that.flag == null;
  }

  @Override
  public int hashCode() {
    int result = events.hashCode();
    result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
    result = 31 * result + (flag != null ? flag.hashCode() : 0);
    return result;
  }

  public Builder toBuilder() {
    return new Builder().setFlag(flag).setEvents(events).setTimestamp(timestamp);
  }

  @NonNull @Override public String toString() {
    return super.toString();
  }

  public static class Builder {
    private Collection<WifiScanRecord> events;
    private long timestamp;
    private Boolean flag;

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setFlag(Boolean flag) {
      this.flag = flag;
      return this;
    }

    public Builder setEvents(Collection<WifiScanRecord> events) {
      this.events = events;
      return this;
    }

    public EventBatch5 build() {
      SdkChecks.checkNotNull(events);
      SdkChecks.checkPositive(timestamp);
      return new EventBatch5(this);
    }
  }
}
