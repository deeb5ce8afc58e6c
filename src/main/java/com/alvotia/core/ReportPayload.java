/*
 * Builds an event whose payload is a single client-info value. The Builder extends the shared
 * record builder, so the inherited setters and setClientInfo chain fluently before build copies
 * the value into the immutable event.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReportPayload extends BaseEvent2 {

  public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
    private IntValue clientInfo;

    public ReportPayload build() {
      return new ReportPayload(this);
    }

    public Builder setClientInfo(IntValue clientInfo) {
      this.clientInfo = clientInfo;
      return this;
    }

    @Override
    public Builder self() {
      return this;
    }

    public static IntValue getClientInfo(Builder builder) {
      return builder.clientInfo;
    }
  }

  private IntValue clientInfo;

  private ReportPayload(Builder builder) {
    super(builder);
    clientInfo = Builder.getClientInfo(builder);
  }

  @Override
  public Map<String, Serializable> createPayload() {
    Map<String, Serializable> map = new HashMap<>();
    // createPayload dereferences clientInfo, so setClientInfo must have been given a non-null
    // value before build for this to succeed.
    map.put(ConfigKeysExtra.value, clientInfo.getValue());
    return map;
  }

  @Override
  public String getType() {
    return StringConstants3.encodedString12;
  }
}
