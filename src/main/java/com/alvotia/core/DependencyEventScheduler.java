/*
 * Posts two kinds of snapshot events on an event bus, each at most about once per interval, and
 * keeps the last send time of each in shared preferences. start does nothing unless the EVENTS
 * step is available. Otherwise it schedules a task that first loads both stored times into the
 * public fields and then calls the two send methods. Each send method checks isDue, posts a holder
 * built from config, and stores clock.now() under its own key. Instances come only from the
 * Builder, which requires a config, an event bus and a clock.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class DependencyEventScheduler
		implements Startable {
	public static final String LAST_DEPENDENCIES_EVENT_KEY = "last_dependencies_info_event";
	public static final String LAST_GENERAL_EVENT_KEY = "last_general_data_event";
	/**
	 * One day, which is 86,400,000 ms.
	 */
	public static final long EVENT_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);

	private final Config config;
	private final EventBus eventBus;
	private final Clock clock;
	public long lastGeneralEventTime;
	public long lastDependenciesEventTime;

	private DependencyEventScheduler(Builder builder) {
		this.config = Builder.getConfig(builder);
		this.eventBus = Builder.getEventBus(builder);
		this.clock = Builder.getClock(builder);
	}

	@NonNull
	private SharedPrefs.Editor getStorage() {
		try {
			return SharedPrefs.of(ContextHolder.getAppContext())
					.edit(ActionNames.PREFERENCES.getName());
		} catch (final IllegalArgumentException e) {
			return SharedPrefs.of(ContextHolder.getAppContext())
					.edit(ActionNames.PREFERENCES.getName());
		}
	}

	/**
	 * An event is due when either CalendarUtils check returns true. clock.now() is read separately
	 * for each check.
	 */
	private boolean isDue(long eventTime) {
		return CalendarUtils.isIntervalElapsed(eventTime,
				clock.now(),
				EVENT_INTERVAL_MILLIS)
				|| CalendarUtils.isAfter(eventTime, clock.now());
	}

	private void sendDependenciesInfo() {
		if (isDue(lastDependenciesEventTime)) {
			final ValueHolder3 dependencies = new ValueHolder3(
					config.getNetworkState()
			);
			eventBus.post(dependencies);
			// The time is stored only after the post. The in-memory field is not updated here, so
			// a later call in the same process still sees the value that start loaded.
			getStorage().putLong(LAST_DEPENDENCIES_EVENT_KEY, clock.now())
					.apply();
		}
	}

	private void sendGeneralData() {
		if (isDue(lastGeneralEventTime)) {
			final ValueHolder4 generalInfo = new ValueHolder4(
					config.getRequestParams()
			);
			eventBus.post(generalInfo);
			getStorage().putLong(LAST_GENERAL_EVENT_KEY, clock.now())
					.apply();
		}
	}

	@Override
	public void start() {
		if (!SdkSteps.EVENTS.isAvailable()) {
			return;
		}
		// The request params may not be read on the UI thread, where the steps start: send from the event stream.
		eventBus.schedule(LAST_GENERAL_EVENT_KEY, SdkSteps.EVENTS, new Runnable() {
			@Override
			public void run() {
				// Both times are loaded inside the scheduled task, just before the sends that read
				// them. A key that was never written gives 0.
				lastGeneralEventTime = getStorage().getLong(LAST_GENERAL_EVENT_KEY, 0);
				lastDependenciesEventTime = getStorage().getLong(LAST_DEPENDENCIES_EVENT_KEY,
						0);
				DependencyEventScheduler.this.sendGeneralData();
				DependencyEventScheduler.this.sendDependenciesInfo();
			}
		});
	}

	public static class Builder {
		private Config config;
		private EventBus eventBus;
		private Clock clock;

		public static EventBus getEventBus(Builder builder) {
			return builder.eventBus;
		}

		public static Config getConfig(Builder builder) {
			return builder.config;
		}

		public static Clock getClock(Builder builder) {
			return builder.clock;
		}

		public DependencyEventScheduler.Builder setClock(Clock clock) {
			this.clock = clock;
			return this;
		}

		public DependencyEventScheduler.Builder setConfig(Config config) {
			this.config = config;
			return this;
		}

		public DependencyEventScheduler.Builder setEventBus(EventBus eventBus) {
			this.eventBus = eventBus;
			return this;
		}

		public DependencyEventScheduler build() {
			// Each dependency is checked before construction, so a missing setter call fails here
			// instead of later, inside start or the scheduled task.
			SdkChecks.checkNotNull(config);
			SdkChecks.checkNotNull(eventBus);
			SdkChecks.checkNotNull(clock);
			return new DependencyEventScheduler(this);
		}
	}
}
