/*
 * Report event that turns a batch of device info into a flat payload: the Builder holds the
 * EventBatch4, buildEvent passes it to the constructor, and createPayload reads it when the
 * payload is requested.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfoEvent extends ReportEvent {

  private EventBatch4 info;

  private DeviceInfoEvent(Builder builder) {
    super(builder);
    this.info = Builder.getInfo(builder);
  }

  @Override
  public Map<String, Serializable> createPayload() {
    Map<String, Serializable> map = new HashMap<>();
    map.put(NetworkKeys.TIMESTAMP, info.getTimestamp());
    // Added after the timestamp, so a converted entry under the same key replaces it.
    map.putAll(EventMaps.toMap(info.getEvents()));
    return map;
  }

  @Override
  public String getType() {
    return EventTypes.DEVICE_INFO;
  }

  public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {

    private EventBatch4 info;

    public static EventBatch4 getInfo(DeviceInfoEvent.Builder builder) {
      return builder.info;
    }

    public DeviceInfoEvent buildEvent() {
      return new DeviceInfoEvent(this);
    }

    public Builder setInfo(EventBatch4 info) {
      this.info = info;
      return this;
    }

    /**
     * Returns the builder itself; buildEvent is what creates the event.
     */
    @Override
    public Builder build() {
      return this;
    }
  }
}
