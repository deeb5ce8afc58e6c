/*
 * Static helpers for PendingIntent flags and for intents launched from an arbitrary Context. The
 * flag methods OR a mutability bit into the caller's flags only on API levels that define it. The
 * intent methods add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which Android
 * needs to start an activity from a non-activity context.
 */
package com.alvotia.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class PendingIntentFlags {

    private PendingIntentFlags() {
    }

    public static int withMutableFlag(int flag) {
        if (SdkChecks.isApi31OrAbove()) {
            // FLAG_MUTABLE exists only from API 31, so on older devices the caller's flags come
            // back unchanged.
            flag |= PendingIntent.FLAG_MUTABLE;
        }

        return flag;
    }

    public static int withImmutableFlag(int flag) {
        if (SdkChecks.isApi23OrAbove()) {
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }

        return flag;
    }

    public static Intent prepareIntent(Context context, DeviceInfoProvider deviceInfoProvider) {
        Intent intent = deviceInfoProvider.getIntent();

        // A null intent from the provider is returned as null without adding flags.
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        return intent;
    }

    @NonNull
    public static Intent createViewIntent(Context context, String url) {
        Intent privacyUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        if (!(context instanceof Activity)) {
            privacyUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return privacyUrlIntent;
    }
}
