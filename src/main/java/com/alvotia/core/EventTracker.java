/*
 * Turns three kinds of tracking call into delayed event sends. Each track method queues work on
 * the executor that builds a TransactionContext, wraps it in a SessionInfo and hands it to the
 * event scheduler with an EventCallback and the configured delay. When the scheduler reports back,
 * the callback queues work on the executor again and reaches the private sendEvent through the
 * static send accessor. sendEvent adds request params from the Config, dispatches through the
 * RequestDispatcher, logs the outcome for known event names and posts an EventSent. Builder
 * collects every dependency; its ConfigStore must be set.
 */
package com.alvotia.core;

import android.location.Address;

import androidx.annotation.NonNull;

import com.alvotia.EventProperties;
import com.alvotia.TransactionAddress;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Works with {@link RequestDispatcher} in order to send events.
 */
public class EventTracker implements TransactionTracker {

    private static final String TAG = "";

    private final EventSender executor;
    private final ClientCache eventSink;
    private final TaskScheduler2 eventScheduler;
    private final RequestDispatcher requestSender;
    private final SessionSource sessionInfo;
    private final Config deviceInfo;
    /**
     * Delay passed to the scheduler for every event, read once in the constructor; without a
     * stored EVENT_SEND_DELAY value it is 60,000 ms, the one minute of DEFAULT_SEND_DELAY_MILLIS.
     */
    private final long scheduleDelayMillis;
    public static final long DEFAULT_SEND_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Copies each dependency from the builder without checking it; only the config store is used
     * here, so it must be non-null or construction throws a NullPointerException.
     */
    private EventTracker(final Builder builder) {
        executor = Builder.getExecutor(builder);
        requestSender = Builder.getRequestSender(builder);
        deviceInfo = Builder.getDeviceInfo(builder);
        sessionInfo = Builder.getSessionInfo(builder);
        eventSink = Builder.getEventSink(builder);
        eventScheduler = Builder.getEventScheduler(builder);
        scheduleDelayMillis = Builder.getConfigStore(builder).getLong(ConfigKeys.EVENT_SEND_DELAY,
                DEFAULT_SEND_DELAY_MILLIS);
    }

    @Override
    public void trackAddress(final String eventId, final Address address,
                             final EventProperties properties) {
        // The whole build runs on the executor, so this method returns before the event exists;
        // the runnable captures the arguments.
        executor.schedule(TAG, LogLevel.DEFAULT, new Runnable() {
            @Override
            public void run() {
                TransactionContext.Builder builder =
                        new TransactionContext.Builder().setSignupId(eventId);
                // Null properties leave the context's properties null rather than an empty map.
                builder = builder.setProperties(properties != null ? properties.toMap() : null);

                // The address is optional: when null no user address is set, and when present it
                // is converted through AddressInfo2 before being stored.
                if (address != null) {
                    builder = builder.setUserAddress(new AddressInfo2(address).toAddressInfo());
                }

                final SessionInfo sessionInfo = buildEvent(builder.build());
                scheduleEvent(EventNames.KEY_SIGNUP, sessionInfo);
            }
        });
    }

    @Override
    public void trackEvent(@NonNull final String eventId, final String installId,
                           final EventProperties properties) {
        executor.schedule(TAG, LogLevel.DEFAULT, new Runnable() {
            @Override
            public void run() {
                // Here eventId becomes the account id, not a sign-up id as in trackAddress, and
                // the install id is stored alongside it.
                final TransactionContext transactionContext =
                        new TransactionContext.Builder().setAccountId(eventId)
                                .setInstallId(installId)
                                .setProperties(properties != null ? properties.toMap() : null)
                                .build();

                final SessionInfo sessionInfo = buildEvent(transactionContext);
                scheduleEvent(EventNames.KEY_LOGIN_SIGNUP_SUCCESS, sessionInfo);
            }
        });
    }

    @Override
    public void trackAddresses(
        final String eventId,
        final Set<TransactionAddress> addresses,
        final EventProperties properties) {
        executor.schedule(TAG, LogLevel.DEFAULT, new Runnable() {
            @Override
            public void run() {
                // The account id comes from the sink's session when the task runs, not when
                // trackAddresses is called; with no session the account id is null and the event
                // is still built and scheduled.
                final AuthSession session = getSink(EventTracker.this).getSession();
                final TransactionContext transactionContext =
                        new TransactionContext.Builder()
                        .setAccountId(session != null ? session.getSessionId() : null)
                        .setTransactionId(eventId)
                        .setTransactionAddresses(addresses)
                        .setProperties(properties != null ? properties.toMap() : null)
                        .build();

                final SessionInfo sessionInfo = buildEvent(transactionContext);
                scheduleEvent(EventNames.KEY_TRANSACTION, sessionInfo);
            }
        });
    }

    /**
     * Every event gets its own random UUID token and starts with zero attempts; the transaction
     * context is stored as the device info, which the message builders later read back through
     * getDeviceInfo.
     */
    private SessionInfo buildEvent(final TransactionContext transactionContext) {
        return new SessionInfo.Builder().setSessionToken(UUID.randomUUID().toString())
                .setAttempts(0)
                .setDeviceInfo(transactionContext)
                .build();
    }

    /**
     * Runs on the executor, reached from EventCallback via send after the scheduler's delay.
     */
    private void sendEvent(final String eventName, final SessionInfo sessionInfo) {
        final EventContext requestParams = deviceInfo.getRequestParams();
        // setSource is called twice, first with the session info and then with the request params
        // from the Config.
        final DataEvent event = new DataEvent.Builder()
                .setSource(sessionInfo)
                .setEventName(eventName)
                .setSource(requestParams)
                .create();

        // Turns the send outcome into a log line: info on success, warning on failure, and nothing
        // when the event name has no message.
        final FetchCallback eventDispatcherCallback = new FetchCallback() {
            @Override
            public void onSuccess() {
                final String message = buildSuccessMessage(eventName, sessionInfo);
                if (message != null) {
                    Logger2.logInfoAlways(message);
                }
            }

            @Override
            public void onFailure(final BaseException exception) {
                final String message = buildFailureMessage(eventName, sessionInfo);
                if (message != null) {
                    Logger2.logWarning(message);
                }
            }
        };

        // The options request realtime and bulk sending and carry a SendCallback that forwards
        // both outcomes to the dispatcher callback.
        final SendOptions sendOptions = new SendOptions.Builder()
                .setRealtime(true)
                .setBulk(true)
                .setCallback(new SendCallback() {
                    @Override
                    public void onSuccess() {
                        if (eventDispatcherCallback != null) {
                            eventDispatcherCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(BaseException exception) {
                        if (eventDispatcherCallback != null) {
                            eventDispatcherCallback.onFailure(exception);
                        }
                    }
                })
                .build();

        // The same dispatcher callback is also passed directly, so it is reachable both through
        // the options and through this argument.
        requestSender.sendEventWithOptions(event.toDefaultReport(), sendOptions, eventDispatcherCallback);

        // EventSent is posted as soon as sendEventWithOptions returns; this method does not wait
        // for either callback first.
        executor.post(new EventSent());
    }

    /**
     * These static accessors let EventCallback, outside this class, reach the executor, the tag
     * and sendEvent; trackAddresses uses getSink to read the current session.
     */
    public static ClientCache getSink(final EventTracker eventTracker) {
        return eventTracker.eventSink;
    }

    public static EventSender getExecutor(final EventTracker eventTracker) {
        return eventTracker.executor;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Entry point from EventCallback into the private sendEvent.
     */
    public static void send(final EventTracker eventTracker, final String eventName,
                            final SessionInfo sessionInfo) {
        eventTracker.sendEvent(eventName, sessionInfo);
    }

    /**
     * Creates a string with information about a successful event call.
     */
    private String buildSuccessMessage(final String eventName, final SessionInfo event) {
        // When the session carries no device info, the message shows the word null where the
        // properties would be.
        String properties = "null";
        if (event.getDeviceInfo() != null) {
            properties = event.getDeviceInfo().toLogString();
        }

        // Matches literal event names; any other name returns null, so the success callback logs
        // nothing for it.
        switch (eventName) {
            case "pov_sign_up_event":
                return "Successfully called trackSignupSent(), sending sign up event with properties: "
                    + properties;

            case "pov_login_event":
                return "Successfully called trackLoginSucceeded(), sending login event with properties: "
                    + properties;

            case "pov_transaction_event":
                return "Successfully called trackPaymentSent(), sending payment event with properties: "
                    + properties;

            default:
                return null;
        }
    }

    /**
     * Creates a string with information about a failed event call.
     */
    private String buildFailureMessage(final String eventName, final SessionInfo event) {
        // Same fallback and name matching as buildSuccessMessage, so an unmatched name makes the
        // failure callback log nothing.
        String properties = "null";
        if (event.getDeviceInfo() != null) {
            properties = event.getDeviceInfo().toLogString();
        }

        switch (eventName) {
            case "pov_sign_up_event":
                return "Call to trackSignupSent() failed to record a sign up with properties: "
                    + properties;

            case "pov_login_event":
                return "Call to trackLoginSucceeded() failed to record a login with properties: "
                    + properties;

            case "pov_transaction_event":
                return "Call to trackPaymentSent() failed to record a payment with properties: "
                    + properties;

            default:
                return null;
        }
    }

    // Defers the event through the scheduler; the callback sends it.
    private void scheduleEvent(final String eventName,
        final SessionInfo sessionInfo) {
        // Every event kind is labelled pov_event, and with the default config the task waits
        // 60,000 ms before EventCallback runs; the callback then queues the send on the executor
        // again.
        eventScheduler.schedule(
            "pov_event",
            new EventCallback(
                this,
                sessionInfo,
                eventName
            ),
            scheduleDelayMillis
        );
    }

    /**
     * Builds {@link EventTracker} instances.
     */
    public static class Builder {

        /**
         * Each field stays null until its setter is called; build checks none of them.
         */
        private EventSender executor;
        private RequestDispatcher requestSender;
        private Config deviceInfo;
        private SessionSource sessionInfo;
        private ClientCache eventSink;
        private TaskScheduler2 eventScheduler;
        private ConfigStore configStore;

        /**
         * Constructor.
         */
        public Builder() { }

        /**
         * Sets a {@link EventSender} instance.
         *
         * @param executor The {@link EventSender} instance.
         * @return This builder.
         */
        public Builder setExecutor(final EventSender executor) {
            this.executor = executor;
            return this;
        }

        /**
         * Sets a {@link RequestDispatcher} instance, which is used to send events.
         *
         * @param requestSender The {@link RequestDispatcher} instance.
         * @return This builder.
         */
        public Builder setRequestSender(final RequestDispatcher requestSender) {
            this.requestSender = requestSender;
            return this;
        }

        /**
         * Sets the device info provider.
         *
         * @param deviceInfo The {@link Config} instance.
         * @return This builder.
         */
        public Builder setDeviceInfo(final Config deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        /**
         * Sets the session info.
         *
         * @param sessionInfo The {@link SessionSource} instance.
         * @return This builder.
         */
        public Builder setSessionInfo(final SessionSource sessionInfo) {
            this.sessionInfo = sessionInfo;
            return this;
        }

        /**
         * Sets the event sink.
         *
         * @param eventSink The {@link ClientCache} instance.
         * @return This builder.
         */
        public Builder setEventSink(final ClientCache eventSink) {
            this.eventSink = eventSink;
            return this;
        }

        /**
         * Sets the scheduler that delays each event before EventCallback sends it.
         */
        public Builder setEventScheduler(final TaskScheduler2 eventScheduler) {
            this.eventScheduler = eventScheduler;
            return this;
        }

        /**
         * Sets the store that supplies the send delay; it must be set before build, because the
         * constructor reads from it.
         */
        public Builder setConfigStore(final ConfigStore configStore) {
            this.configStore = configStore;
            return this;
        }

        /**
         * Creates an EventTracker instance with the customisation defined in this builder.
         *
         * @return The EventTracker generated instance.
         */
        public EventTracker build() {
            return new EventTracker(this);
        }

        /**
         * Static getters used by the private EventTracker constructor to read the builder's
         * fields.
         */
        public static EventSender getExecutor(final Builder builder) {
            return builder.executor;
        }

        public static RequestDispatcher getRequestSender(final Builder builder) {
            return builder.requestSender;
        }

        public static Config getDeviceInfo(final Builder builder) {
            return builder.deviceInfo;
        }

        public static SessionSource getSessionInfo(final Builder builder) {
            return builder.sessionInfo;
        }

        public static ClientCache getEventSink(final Builder builder) {
            return builder.eventSink;
        }

        public static TaskScheduler2 getEventScheduler(final Builder builder) {
            return builder.eventScheduler;
        }

        public static ConfigStore getConfigStore(final Builder builder) {
            return builder.configStore;
        }
    }
}
