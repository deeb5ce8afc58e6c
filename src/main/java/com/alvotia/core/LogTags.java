/*
 * Static wrappers over android.util.Log that build tags in the form Alvotia:<name>. The *AndStore
 * variants also append the message to the LogStore instance obtained from the given Context.
 * Stored text is only the message, plus the throwable's message in warnAndStoreWithError; stack
 * traces reach the store only through logCritical.
 */
package com.alvotia.core;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

public final class LogTags {

    public static final String TAG = "Alvotia";
    private LogTags() {}

    public static void infoAndStore(Context context, String logTag, String logMsg) {
        Log.i(logTag, logMsg);

        LogStore.getInstance(context).append(logMsg);
    }

    public static void warnAndStoreWithError(Context context, String logTag, String logMsg, Throwable throwable) {
        Log.w(logTag, logMsg, throwable);

        // Calls getMessage on throwable, so it must not be null; a null message is appended as the
        // text null.
        LogStore.getInstance(context).append(logMsg + ". Error: " + throwable.getMessage());
    }

    public static void logError(String logTag, String logMsg) {
        Log.e(logTag, logMsg);
    }

    /**
     * For example, classTag(LogTags.class) gives Alvotia:LogTags.
     */
    public static String classTag(Class<?> clazz) {
        return TAG + ":" + clazz.getSimpleName();
    }

    public static String tag(String logPage) {
        return TAG + ":" + logPage;
    }

    public static void debugAndStore(Context context, String logTag, String logMsg) {
        Log.d(logTag, logMsg);

        LogStore.getInstance(context).append(logMsg);
    }

    public static void errorAndStore(Context context, String logTag, String logMsg, Throwable throwable) {
        Log.e(logTag, logMsg, throwable);

        // Unlike warnAndStoreWithError, stores only logMsg without the error's message.
        LogStore.getInstance(context).append(logMsg);
    }

    public static void debug(String logTag, String logMsg) {
        Log.d(logTag, logMsg);
    }

    public static void warnWithException(String logTag, String logMsg, Exception exception) {
        Log.w(logTag, logMsg, exception);
    }

    public static void logErrorWithThrowable(String logTag, String logMsg, Throwable throwable) {
        Log.e(logTag, logMsg, throwable);
    }

    /**
     * With an application context set, the message and full stack trace are formatted with
     * Locale.US and both logged and stored through errorAndStore; without one the error goes to
     * logcat only.
     */
    public static void logCritical(String logTag, Throwable throwable) {
        if (ContextHolder.appContext != null) {
            String message = String.format(Locale.US, "Alvotia critical error: %s\nStacktrace: %s", throwable.getMessage(), Arrays.toString(throwable.getStackTrace()));
            errorAndStore(ContextHolder.getAppContext(), logTag, message, throwable);
        } else {
            logErrorWithThrowable(logTag, "Alvotia critical error", throwable);
        }
    }

    public static void warnAndStore(Context context, String logTag, String logMsg) {
        Log.w(logTag, logMsg);

        LogStore.getInstance(context).append(logMsg);
    }

    public static void info(String logTag, String logMsg) {
        Log.i(logTag, logMsg);
    }

    public static void warn(String logTag, String logMsg) {
        Log.w(logTag, logMsg);
    }
}
