/*
 * Declares callbacks to dismiss or start, optionally by tag or by tag with a Bundle, or to start
 * or defer a Runnable by a readiness flag.
 */
package com.alvotia.core;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface TaskCallbacks {

    void dismiss();

    void dismissTag(String tag);

    void start();

    void startTag(String tag);

    void startWithArgs(@NonNull String tag, Bundle args);

    void startOrDefer(boolean isReady, @NonNull Runnable callback);

}
