package com.alvotia.core;

import androidx.annotation.NonNull;

public class TaskHolder implements Event {
  private final CallbackHolder<SensorUpdate> holder;

  public TaskHolder(CallbackHolder<SensorUpdate> holder) {
    this.holder = holder;
  }

  public CallbackHolder<SensorUpdate> getHolder() {
    return holder;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TaskHolder taskHolder = (TaskHolder) o;

    return holder != null ? holder.equals(taskHolder.holder) : taskHolder.holder == null;
  }

  @Override
  public int hashCode() {
    return holder != null ? holder.hashCode() : 0;
  }

  @NonNull @Override public String toString() {
    return super.toString();
  }
}
