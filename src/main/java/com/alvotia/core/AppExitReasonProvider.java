/*
 * Supplies system memory figures and this app's recorded process exit history from
 * ActivityManager. getExitReasons copies each ApplicationExitInfo into an ExitInfo and attaches a
 * trace excerpt that readTrace takes from the main thread's section of the exit's trace stream.
 * Both methods return null when the activity service is unavailable. Exit reasons also need API 30
 * or above, where getHistoricalProcessExitReasons exists.
 */
package com.alvotia.core;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AppExitReasonProvider implements SystemInfoProvider {
    /**
     * Marks the line that opens the main thread's section of a thread dump, and is matched by
     * prefix.
     */
    public final static String MAIN_THREAD_PREFIX = "\"main\" prio";
    /**
     * The cap on kept trace lines counts the header line too.
     */
    private final static int maxTraceLines = 50;

    private final ActivityManager activityManager;

    public AppExitReasonProvider(Context context) {
        ContextHolder.init(context);
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public ActivityManager.MemoryInfo getMemoryInfo() {
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // Fills the supplied MemoryInfo in place, so a fresh object is created on each call.
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo;
        }
        return null;
    }

    @Override
    public List<ExitInfo> getExitReasons() {
        if (activityManager != null && SdkChecks.isApi30OrAbove()) {
            // A pid of 0 and a maxNum of 0 request every recorded exit for this package. The
            // package name comes from ContextHolder, which the constructor has already
            // initialised.
            List<ApplicationExitInfo> exitReasons = activityManager.getHistoricalProcessExitReasons(
                    ContextHolder.getAppContext().getPackageName(), 0, 0);
            List<ExitInfo> returnList = new ArrayList<>();
            for (ApplicationExitInfo info : exitReasons) {
                returnList.add(
                        ExitInfo.builder()
                                .setDescription(info.getDescription())
                                .setProcessName(info.getProcessName())
                                .setPss(info.getPss())
                                .setRss(info.getRss())
                                .setReason(info.getReason())
                                .setStatus(info.getStatus())
                                .setTimestamp(info.getTimestamp())
                                .setTrace(readTrace(info))
                                .build());
            }
            return returnList;
        }
        return null;
    }

    // Collects the main thread's block of the trace, up to maxTraceLines lines.
    private String readTrace(ApplicationExitInfo exitInfo) {
        try {
            InputStream traceInputStream = exitInfo.getTraceInputStream();
            if (traceInputStream == null) return null;

            BufferedReader reader = new BufferedReader(new InputStreamReader(traceInputStream));
            StringBuilder traceBuilder = new StringBuilder();
            String line;
            // Holds 0 while scanning for the main thread header and 1 once inside its block.
            int inMainThreadBlock = 0;
            int lineCount = 0;
            while ((line = reader.readLine()) != null) {
                if (inMainThreadBlock == 0) {
                    if (line.startsWith(MAIN_THREAD_PREFIX)) {
                        traceBuilder.append(line);
                        traceBuilder.append('\n');
                        inMainThreadBlock = 1;
                        lineCount++;
                    }
                } else if (line.equals("")) {
                    break;
                } else {
                    traceBuilder.append(line);
                    traceBuilder.append('\n');
                    lineCount++;
                    // For example, the header plus 49 further lines reaches 50 and stops, so a
                    // longer block is cut off at 50 lines.
                    if (lineCount == maxTraceLines) {
                        break;
                    }
                }

            }

            // Returns an empty string when the stream has content but no main thread header.
            return traceBuilder.toString();
        } catch (IOException ex) {
            // ignoring
        }
        // An IOException while reading discards any partial trace, and null is returned.
        return null;
    }
}
