/*
 * Turns the Builder's int pairs into Calendar times through CalendarUtils.createTime. getNextDelay
 * then finds the soonest of those times still after the Clock's current time and adds a random
 * jitter of up to ten minutes.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RetryScheduler {

	private final Clock clock;

	/**
	 * Ten minutes is 600000 ms, so nextInt(MAX_DELAY_MILLIS + 1) draws 0 through 600000 inclusive.
	 */
	public static final int MAX_DELAY_MILLIS =
			(int) TimeUnit.MINUTES.toMillis(10);

	/**
	 * Being a HashSet, equal Calendars collapse into a single entry.
	 */
	public Set<Calendar> schedule;

	private RetryScheduler(Builder builder) {
		this.clock = Builder.getClock(builder);
		this.schedule = new HashSet<>();
		this.addSchedules(Builder.getSchedule(builder));
	}

	private long addJitter(long delayMillis) {
		long jitterDelayMillis = new SecureRandom()
				.nextInt(MAX_DELAY_MILLIS + 1) + delayMillis;
		// Long.MAX_VALUE means no future time was found. It is passed through unchanged, because
		// the sum with jitter would overflow.
		return delayMillis == Long.MAX_VALUE ? Long.MAX_VALUE : jitterDelayMillis;
	}

	private void addSchedules(Set<IntPair2> set) {
		for (IntPair2 pair : set) {
			schedule.add(CalendarUtils.createTime(pair.getFirst(), pair.getSecond()));
		}
	}

	public long getNextDelay() {
		long now = clock.now();
		long smallestDelay = Long.MAX_VALUE;

		for (Calendar time : schedule) {
			long millis = time.getTimeInMillis();
			// Times at or before now are skipped. For example, now 1000 with times 500, 4000 and
			// 9000 gives 3000 before jitter, or 3000 to 603000 after it.
			if (now < millis) {
				long delay = millis - now;
				if (delay < smallestDelay) {
					smallestDelay = delay;
				}
			}
		}

		return addJitter(smallestDelay);
	}

	public @NonNull Set<Long> getScheduledTimes() {
		Set<Long> set = new HashSet<>();

		for (Calendar time : schedule) {
			set.add(time.getTimeInMillis());
		}

		return set;
	}

	static public class Builder {
		private Clock clock;
		private Set<IntPair2> schedule;

		public Builder setClock(Clock clock) {
			this.clock = clock;
			return this;
		}

		public Builder setSchedule(Set<IntPair2> schedule) {
			this.schedule = schedule;
			return this;
		}

		public static Clock getClock(Builder builder) {
			return builder.clock;
		}

		public static Set getSchedule(Builder builder) {
			return builder.schedule;
		}

		public RetryScheduler build() {
			return new RetryScheduler(this);
		}
	}
}
