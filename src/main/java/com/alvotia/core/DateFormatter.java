/*
 * Formats instants as strings through shared static SimpleDateFormat instances, two per pattern:
 * one used without a lock when the caller is on the main thread, and one used under a lock on
 * DateFormatter.class from any other thread, because a SimpleDateFormat keeps mutable state
 * between calls. formatHour and formatDate both go through formatWith.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {

    private static final SimpleDateFormat syncHourFormat;
    private static final SimpleDateFormat hourFormat;

    private static final SimpleDateFormat syncDateFormat;
    private static final SimpleDateFormat dateFormat;

    static {
        syncHourFormat = new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH);
        hourFormat = new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH);
        syncDateFormat = new SimpleDateFormat("", Locale.ENGLISH);
        dateFormat = new SimpleDateFormat("", Locale.ENGLISH);

        // Only the hour formatters are set to UTC; the date formatters keep the device's default
        // time zone.
        syncHourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        hourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * With UTC and the yyyyMMddHH pattern, 0 millis gives "1970010100" and 3,600,000 millis gives
     * "1970010101".
     */
    public static String formatHour(long dateTimeMillis){
        Date date = new Date(dateTimeMillis);
        return formatWith(date,syncHourFormat,hourFormat);
    }

    @SuppressLint("ObsoleteSdkInt")
    public static String formatDate(Date date) {
        String result = formatWith(date,syncDateFormat,dateFormat);
        if (!SdkChecks.isApi18OrAbove()) {
            result = result.replaceAll("", "$1:$2");
        }
        return result;
    }

    /**
     * The main-thread branch takes no lock, so the unsynchronized formatter must not be passed in
     * by code that can run on another thread.
     */
    public static String formatWith(Date date,DateFormat syncFormat, DateFormat format){
        if (SdkChecks.isOnMainThread()) {
            return format.format(date);
        } else {
            synchronized (DateFormatter.class) {
                return syncFormat.format(date);
            }
        }
    }

    public long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * now() reads the time through nowMillis(), so a subclass that overrides nowMillis changes
     * both results.
     */
    public Date now() {
        return new Date(nowMillis());
    }
}
