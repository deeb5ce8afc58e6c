/*
 * Static helpers for Calendar and millisecond timestamp arithmetic in the default time zone. They
 * round to an hour, build day-start and time-of-day calendars, parse and format with a given
 * DateFormat, and compare or convert timestamps.
 */
package com.alvotia.core;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class CalendarUtils {

    private CalendarUtils() {
    }

    public static int getRoundedHour(long currentTimeMillis) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Rounds half up, so 14:29 gives 14 and 14:30 gives 15. Because 23:30 would give 24, the
        // result is capped at 23.
        if (calendar.get(Calendar.MINUTE) >= 30) {
            hour += 1;
        }

        return Math.min(hour, 23);
    }

    public static Calendar getMinTimeCalendar() {
        final Calendar calendar = Calendar.getInstance();
        // Uses the smallest possible millisecond value, which gives a calendar earlier than any
        // real time.
        calendar.setTimeInMillis(Long.MIN_VALUE);
        return calendar;
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String formatCalendar(@NonNull final Calendar calendar, @NonNull final DateFormat dateFormat) {
        return dateFormat.format(calendar.getTime());
    }

    public static Calendar createTime(int hour, int minute) {
        // Keeps today's date from getInstance and only replaces the time-of-day fields.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar startOfDay(long currentTimeMillis) {
        final Calendar startOfDay = Calendar.getInstance();
        startOfDay.setTimeInMillis(currentTimeMillis);
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        return startOfDay;
    }

    public static Calendar parseCalendar(@NonNull final String dateString, @NonNull final DateFormat dateFormat) {
        final Calendar calendar = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(dateString);
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (ParseException e) {
            // Returns null on a parse failure. If parse returns null without throwing, the current
            // time is returned instead.
            return null;
        }
        return calendar;
    }

    public static Calendar addDays(@NonNull Calendar calendar, int daysToAdd) {
        Calendar newCalendar = Calendar.getInstance();
        // Adds a fixed 24 hours per day, so across a daylight-saving change the wall-clock time
        // shifts by an hour. The result uses the default zone, not the input calendar's zone.
        newCalendar.setTimeInMillis(calendar.getTimeInMillis() + TimeUnit.DAYS.toMillis(daysToAdd));
        return newCalendar;
    }

    public static Calendar laterOf(@NonNull Calendar first, @NonNull Calendar second) {
        // When both times are equal, the second argument is returned.
        return first.after(second) ? first : second;
    }

    public static boolean isAfter(long timestamp1, long timestamp2) {
        // Compares by subtraction, so it stays correct across long wraparound. For example,
        // isAfter(10, 5) computes 5 - 10 = -5 and returns true.
        return (timestamp2 - timestamp1) < 0L;
    }

    public static boolean isIntervalElapsed(long previous, long now, long interval) {
        // A previous value of 0 counts as never having run, so the interval is treated as elapsed.
        return previous == 0L || (now - previous) >= interval;
    }

    public static long currentTimeFromElapsed(long elapsedTime) {
        // Moves an elapsedRealtime stamp onto the wall clock using the current offset between the
        // two clocks. For example, a wall time of 1000000, an elapsed time of 5000 and an input of
        // 4000 give 999000.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime() + elapsedTime;
    }
}
