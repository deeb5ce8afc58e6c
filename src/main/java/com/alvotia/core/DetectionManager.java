package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DetectionManager extends LifecycleComponent {
  private static final String TAG = LogTags.classTag(DetectionManager.class);
  private final Clock clock;
  private final ConsentManager consentManager;
  private final ConnectivityState capabilities;
  private final DeviceSignals storage;
  private final StateProvider processState;
  private final SessionIds sessionIds;
  private final ConfigStore config;
  public CallbackHolder<TimedValue> sessionStream;
  public CallbackHolder<BooleanWrapper> lifecycleStream;
  public CallbackHolder<LocationModeEvent> processStream;
  public CallbackHolder<BundleKey> refreshStream;
  public SessionInfo2 lastLocation;
  public TimeRange currentState;
  public MovementTracker resolver;
  public StateHolder throttle;
  public boolean initialized;
  public boolean inside;
  public boolean active;
  public boolean inForeground;
  public int attemptCount;
  private String lastLocationId;

  private DetectionManager(final Builder builder) {
    super(Builder.getEventBus(builder));
    ContextHolder.init(Builder.getContext(builder));
    clock = Builder.getClock(builder);
    consentManager = Builder.getConsentManager(builder);
    capabilities = Builder.getCapabilities(builder);
    storage = Builder.getStorage(builder);
    processState = Builder.getProcessState(builder);
    sessionIds = Builder.getSessionIds(builder);
    config = Builder.getConfig(builder);
    resolver = new MovementDetector(config);
    throttle = new StateHolder(
      new CallbackHolder<SessionInfoHolder>(
        new BaseListener<SessionInfoHolder>(this) {
          @Override
          public void onError(LocationError error) {
            if (isEnabledFor(DetectionManager.this)) {
              onPollTickFor(DetectionManager.this, error);
            }
          }

          @Override
          public void onEvent(SessionInfoHolder event) {
            if (isEnabledFor(DetectionManager.this)) {
              onLocationEventFor(DetectionManager.this, event);
            }
          }
        }));

    sessionStream = new CallbackHolder<>(
      new MessageHandler(this) {

        @Override
        public void handleMessage(TimedValue message) {
          if (isEnabledFor(DetectionManager.this)) {
            onStatusFor(DetectionManager.this, message);
          }
        }

        @Override
        public void handleSignal(LocationError error) {
          if (isEnabledFor(DetectionManager.this)) {
            onTimeoutFor(DetectionManager.this, error);
          }
        }
      });

    lifecycleStream = new CallbackHolder<>(
      new BaseListener<BooleanWrapper>(this) {
        @Override
        public void onEvent(BooleanWrapper event) {
          if (!initialized && isEnabledFor(DetectionManager.this) && event.getValue()) {
            registerFor(DetectionManager.this);
            startSessionFor(DetectionManager.this);
          }
        }
      });

    processStream = new CallbackHolder<>(
      new BaseListener<LocationModeEvent>(this) {
        @Override
        public void onEvent(LocationModeEvent event) {
          if (isEnabledFor(DetectionManager.this)
            && "FOREGROUND".equals(event.getMode())) {
            inForeground = true;
          }
        }
      });

    // The location service's action (Alvotia.refreshLocation) starts a session with a fresh request.
    refreshStream = new CallbackHolder<>(
      new BaseListener<BundleKey>(this) {
        @Override
        public void onEvent(BundleKey event) {
          if (isEnabledFor(DetectionManager.this) && ActionNames.Keys.getAction().equals(event.getKey())) {
            throttle.reset();
            startSessionFor(DetectionManager.this);
          }
        }
      });
  }

  public static void startSessionFor(DetectionManager self) {
    self.startSession();
  }

  private boolean isNotIdle() {
    return capabilities.hasSensorAccess();
  }

  private void onPollTick(LocationError error) {
    throttle.setActive(false);
    throttle.setFlagged(Boolean.FALSE);
    if (!inside) post(new TimeRange());
  }

  public static void onTimeoutFor(DetectionManager self, LocationError error) {
    self.onTimeout(error);
  }

  private void reportLocalization(MovementSample movementSample) {
    if (isValidArrival(movementSample) && isNewLocation(movementSample.getLocation())) {
      sendEvent("localization", movementSample, UUID.randomUUID().toString());
      attemptCount++;
      lastLocationId = movementSample.getLocation().getSessionId();
    }
  }

  private boolean isNewLocation(SessionInfo2 location) {
    return lastLocationId == null || !lastLocationId.equals(location.getSessionId());
  }

  private void registerLocationListener() {
    eventBus.register(SessionInfoHolder.class, throttle.getSource());
  }

  private void updateState() {
    TimeRange newState = resolveState(currentState, lastLocation);
    if (isStateFresh(newState)) {
      currentState = newState;
      post(currentState);
      storage.setRange(currentState);
    }
  }

  private TimeRange resolveState(@NonNull TimeRange oldState, SessionInfo2 previousLocation) {
    TimeRange state = resolver.update(oldState, previousLocation);
    MovementSample newMovementSample = state.getEnd();
    MovementSample oldMovementSample = state.getStart();
    SessionInfo2 newLocation = newMovementSample.getLocation();
    SessionInfo2 oldLocation = storage.getSessionInfo();
    boolean validLocation = isValidArrival(newMovementSample);
    if (newMovementSample.isUnknown()) {
      // An unknown sample after a reliable one may keep the current state
      if (!MovementSample.unknownSample().equals(oldMovementSample)
        && (oldMovementSample == null || oldMovementSample.isReliable())) {
        return chooseState(newMovementSample, oldMovementSample);
      }
      reportLocalization(newMovementSample);
    } else if (newMovementSample.isTransit()) {
      if (oldLocation != null) {
        storage.clear();
        reportDeparture(oldMovementSample);
      }
      if (validLocation && attemptCount < config.getFloat(StringConstants11.stringConstant135, DEFAULT_COUNT)) {
        reportLocalization(newMovementSample);
      }
    } else if (newMovementSample.isStationary()) {
      attemptCount = 0;
      boolean eventNotTriggered = !resolver.isSimilar(oldLocation, newLocation);
      if (eventNotTriggered && validLocation && isStateFresh(state)) {
        sendEvent("arrival", newMovementSample, UUID.randomUUID().toString());
        storage.setSessionInfo(newLocation);
      }
    }

    return state;
  }

  private TimeRange chooseState(MovementSample newMovementSample, MovementSample oldMovementSample) {
    TimeRange newState = new TimeRange.Builder().setStart(oldMovementSample).setEnd(newMovementSample).build();
    SessionInfo2 newLocation = newMovementSample.getLocation();
    SessionInfo2 oldLocation = oldMovementSample != null ? oldMovementSample.getLocation() : null;
    if (newLocation != null && newLocation.hasIdentifiers()) {
      if (oldLocation != null && oldLocation.hasIdentifiers() && newLocation.getNetworkInfo() == null) {
        return currentState;
      }
      return newState;
    }
    return currentState;
  }

  private void handleKnownLocation(@NonNull SessionInfo2 location) {
    MovementSample newMovement = currentState.getEnd();
    newMovement = location.isSameSession(newMovement.getLocation())
      ? newMovement.toBuilder().setLocation(location).build() : newMovement;
    if (!currentState.getEnd().equals(newMovement)) {
      MovementSample oldMovement = currentState.getStart() != null
        ? currentState.getStart() : MovementSample.unknownSample();
      TimeRange tempState = new TimeRange.Builder().setEnd(oldMovement).build();
      TimeRange newState = resolveState(tempState, location);
      if (!currentState.equals(newState) && isStateFresh(newState)) {
        currentState = newState;
        post(currentState);
        storage.setRange(currentState);
      }
    }

    SessionInfo2 oldLocation = storage.getSessionInfo();
    if (location.isSameSession(oldLocation) && !location.equals(oldLocation)) {
      storage.setSessionInfo(location);
    }
  }

  private void onLocationEvent(SessionInfoHolder event) {
    throttle.setActive(false);
    SessionInfo2 location = event.getSessionInfo();
    if (lastLocation != null && lastLocation.isSameSession(location)) {
      if (!lastLocation.equals(location)) {
        handleKnownLocation(location);
        lastLocation = location;
      }
    } else if (lastLocation == null || !lastLocation.isSameDevice(location)) {
      boolean validSignal = isRecent(location.getSequence());
      if (validSignal || inside) {
        if (validSignal) {
          lastLocation = location;
          throttle.setFlagged(Boolean.TRUE);
          inside = true;
          updateState();
        }
      } else {
        requestLocationUpdate();
      }
    }
  }

  public static void onLocationEventFor(DetectionManager self, SessionInfoHolder event) {
    self.onLocationEvent(event);
  }

  private void onTimeout(LocationError error) {
    if (inside) return;
    requestLocationUpdate();
  }

  public static void registerFor(DetectionManager self) {
    self.registerLocationListener();
  }

  public static void onPollTickFor(DetectionManager self, LocationError error) {
    self.onPollTick(error);
  }

  public static void onStatusFor(DetectionManager self, TimedValue message) {
    self.onStatus(message);
  }

  private void reportDeparture(MovementSample movementSample) {
    if (isValidArrival(movementSample)) {
      sendEvent("departure", movementSample, UUID.randomUUID().toString());
    }
  }

  private void onStatus(TimedValue message) {
    if (message == null && inside) {
      return;
    }

    if (message != null) {
      LocationRequestConfig requestConfig = new LocationRequestConfig.Builder()
        .setPriority(message.getValue().getPriority())
        .setMaxAgeSeconds(message.getValue().getMaxAgeSeconds())
        .setIntervalMillis(message.getTimestamp())
        .build();

      lastLocation = new SessionInfo2.Builder()
        .setSessionId(UUID.randomUUID().toString())
        .setSequence(clock.now())
        .setTimestamp(clock.currentTimeMillis())
        .setLocationInfo(requestConfig).build();
      updateState();
      if (currentState.getEnd().isTransit()) {
        active = false;
      } else {
        lastLocation = null;
      }
    }

    requestLocationUpdate();
  }

  private void sendEvent(String category, MovementSample movementSample, String model) {
    SessionInfo2 location = movementSample.getLocation();
    ContextInfo deviceInfo = new ContextInfo.ContextInfoBuilder()
      .setSource(movementSample.getSignal())
      .build();

    String currentState = processState.getState();
    if (currentState == null) currentState = "BACKGROUND";
    post(
      new TrackingEvent
        .Builder()
        .setLocation(location)
        .setCategory(category)
        .setDeviceModel(model)
        .setDeviceInfo(deviceInfo)
        .setAppVersion("sdk_detection")
        .setSessionId(sessionIds.currentSessionId())
        .setEventName(currentState)
        .setDuration(clock.elapsedRealtime())
        .build());
  }

  private boolean isRecent(long sequence) {
    return (clock.now() - sequence) <= WINDOW_MILLIS;
  }

  private boolean isStateFresh(@NonNull TimeRange state) {
    return !state.getEnd().isStationary() || state.contains(WINDOW_MILLIS);
  }

  private void requestLocationUpdate() {
    // Only request when no result is flagged and no request is pending
    boolean throttleTriggered = throttle.getFlagged() == null && !throttle.isActive();
    if (throttleTriggered) {
      SessionInfo2 location = new SessionInfo2.Builder()
        .setSessionId(UUID.randomUUID().toString())
        .setSequence(clock.now())
        .setTimestamp(clock.currentTimeMillis())
        .build();
      post(new SessionConfig.Builder()
        .setWrappers(throttle.getSource())
        .setSessionInfo(lastLocation != null ? lastLocation : location)
        .setDebug(inForeground)
        .setVerbose(false)
        .setUseCache(active)
        .build());
      throttle.setActive(true);
    }
  }

  public static boolean isEnabledFor(DetectionManager self) {
    return self.isEnabled();
  }

  private boolean isValidArrival(MovementSample newMovement) {
    return newMovement != null && newMovement.hasLocation()
      && newMovement.getLocation().hasIdentifiers();
  }

  private boolean isEnabled() {
    return config.getBoolean(StringConstants11.stringConstant117, true)
      && consentManager.hasConsentState() && capabilities.hasBackgroundLocation();
  }

  private void startSession() {
    active = true;
    inForeground = "FOREGROUND".equals(processState.getState());
    if (isNotIdle()) {
      post(new DeviceEvent2(sessionStream));
    } else {
      requestLocationUpdate();
    }
    initialized = true;
    attemptCount = 0;
  }

  @Override
  public void onSuspend() {}

  @Override
  public void onResume() {
    if (isEnabled()) startSession();
  }

  @Override
  public void onDestroy() {
    eventBus.unregister(SessionInfoHolder.class, throttle.getSource());
    eventBus.unregister(BooleanWrapper.class, lifecycleStream);
    eventBus.unregister(LocationModeEvent.class, processStream);
    eventBus.unregister(BundleKey.class, refreshStream);
    initialized = false;
    inside = false;
    lastLocation = null;
    currentState = null;
    attemptCount = 0;
    throttle.reset();
    onDetach();
  }

  @Override
  public void onInit() {
    super.onInit();
    currentState = storage.getRange();
    if (currentState == null) {
      currentState = new TimeRange();
    }
    eventBus.register(BooleanWrapper.class, lifecycleStream);
    eventBus.register(LocationModeEvent.class, processStream);
    eventBus.register(BundleKey.class, refreshStream);

    if (isEnabled()) {
      registerLocationListener();
    }
  }

  @Override
  public void onRefresh() {
    if (!initialized && isEnabled()) {
      registerLocationListener();
      startSession();
    }
  }

  public static class Builder {
    private final Context context;
    private final EventBus eventBus;
    private Clock clock;
    private SessionIds sessionIds;
    private ConsentManager consentManager;
    private DeviceSignals storage;
    private StateProvider processState;
    private ConnectivityState capabilities;
    private ConfigStore config;

    public Builder(Context context, EventBus eventBus) {
      this.context = context;
      this.eventBus = eventBus;
    }

    public static Context getContext(Builder builder) {
      return builder.context;
    }

    public static EventBus getEventBus(Builder builder) {
      return builder.eventBus;
    }

    public static Clock getClock(Builder builder) {
      return builder.clock;
    }

    public static SessionIds getSessionIds(Builder builder) {
      return builder.sessionIds;
    }

    public static ConsentManager getConsentManager(Builder builder) {
      return builder.consentManager;
    }

    public static DeviceSignals getStorage(Builder builder) {
      return builder.storage;
    }

    public static StateProvider getProcessState(Builder builder) {
      return builder.processState;
    }

    public static ConnectivityState getCapabilities(Builder builder) {
      return builder.capabilities;
    }

    public static ConfigStore getConfig(Builder builder) {
      return builder.config;
    }

    public Builder setProcessState(StateProvider processState) {
      this.processState = processState;
      return this;
    }

    public Builder setCapabilities(ConnectivityState capabilities) {
      this.capabilities = capabilities;
      return this;
    }

    public Builder setStorage(DeviceSignals storage) {
      this.storage = storage;
      return this;
    }

    public Builder setConsentManager(ConsentManager consentManager) {
      this.consentManager = consentManager;
      return this;
    }

    public Builder setClock(Clock clock) {
      this.clock = clock;
      return this;
    }

    public Builder setSessionIds(SessionIds sessionIds) {
      this.sessionIds = sessionIds;
      return this;
    }

    public Builder setConfig(ConfigStore config) {
      this.config = config;
      return this;
    }

    public DetectionManager build() {
      return new DetectionManager(this);
    }
  }

  public static final boolean FEATURE_OFF = false;
  private static final boolean DEBUG = true;
  public static final long WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(3);
  public static final int DEFAULT_COUNT = 10;
  private static final int DEFAULT_LIMIT = 10;
}
