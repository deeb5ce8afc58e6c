package com.alvotia.core;

import androidx.annotation.NonNull;

public class MovementSample {

  private final SessionInfo2 location;
  private final SensorReading2 signal;

  @NonNull
  private final String activityType;

  private final double accuracy;

  private MovementSample(Builder builder) {
    this.activityType = builder.activityType;
    this.location = builder.location;
    this.accuracy = builder.accuracy;
    this.signal = builder.signal;
  }

  public SessionInfo2 getLocation() {
    return location;
  }

  public boolean hasLocation() {
    return location != null;
  }

  public SensorReading2 getSignal() {
    return signal;
  }

  public boolean hasSignal() {
    return signal != null;
  }

  public double getAccuracy() {
    return this.accuracy;
  }

  @NonNull
  public String getActivityType() {
    return this.activityType;
  }

  public int getConfidence() {
    if (!hasLocation()) {
      return 0;
    }

    Sample info = location.getSimInfo();

    return (info == null ? 0 : info.getCount());
  }

  public boolean isUnknown() {
    return this.activityType.equals("unknown");
  }

  public boolean isStationary() {
    return activityType.equals("stationary");
  }

  public boolean isTransit() {
    return this.activityType.equals("transit");
  }

  public boolean isReliable() {
    return this.hasLocation() && this.location.hasIdentifiers();
  }

  public Builder toBuilder() {
    return new Builder().setActivityType(activityType).setLocation(location).setAccuracy(accuracy)
        .setSignal(signal);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MovementSample sample = (MovementSample) o;

    if (Double.compare(sample.accuracy, accuracy) != 0) return false;
    if (!activityType.equals(sample.activityType)) return false;
    if (location != null ? !location.equals(sample.location) : sample.location != null)
      return false;
    return signal != null ? signal.equals(sample.signal) : sample.signal == null;
  }

  @Override
  public int hashCode() {
    int result;
    long temp;
    result = activityType.hashCode();
    result = 31 * result + (location != null ? location.hashCode() : 0);
    temp = Double.doubleToLongBits(accuracy);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (signal != null ? signal.hashCode() : 0);
    return result;
  }

  public static MovementSample unknownSample() {
    return new Builder().setActivityType("unknown").build();
  }

  @NonNull @Override public String toString() {
    return super.toString();
  }

  public static class Builder {
    private SessionInfo2 location;
    private double accuracy;
    private SensorReading2 signal;
    private String activityType = "unknown";

    public Builder setAccuracy(double accuracy) {
      this.accuracy = accuracy;
      return this;
    }

    public Builder setLocation(SessionInfo2 location) {
      this.location = location;
      return this;
    }

    public Builder setSignal(SensorReading2 signal) {
      this.signal = signal;
      return this;
    }

    public Builder setActivityType(String activityType) {
      this.activityType = activityType;
      return this;
    }

    public MovementSample build() {
      return new MovementSample(this);
    }
  }
}
