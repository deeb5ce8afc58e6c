package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public interface EventBus extends EventSender {
  void schedule(@NonNull String key, @NonNull ModuleBase module, @NonNull Runnable task);
  void post(Event event);
  void postWith(Event event, Collection<? extends EventRegistration> registrations);
  void dispatch(EventBatch2 batch, Collection<? extends EventRegistration> registrations);
  void useOwnStream(@NonNull String key);
  LooperThread streamForKey(@NonNull String key);
  void setErrorListener(ErrorListener listener);
  void register(Class<? extends Event> messageType, EventRegistration registration);
  void unregister(Class<? extends Event> messageType, EventRegistration registration);
  void startStreams();
  void stopStreams();
}
