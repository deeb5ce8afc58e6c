package com.alvotia.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class MainThreadExecutor implements TaskExecutor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull Runnable command) {
        executeWith(command, new RequestTimer());
    }

    @Override
    public void executeWith(@NonNull Runnable command, @NonNull RequestTimer timer) {
        if (timer.isEnabled() || !SdkChecks.isOnMainThread()) {
            mainHandler.postDelayed(command, timer.getTimeout());
        } else {
            command.run();
        }
    }
}
