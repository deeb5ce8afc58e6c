package com.alvotia.core;

import android.content.Context;

import com.alvotia.AlvotiaOptions;

/** Starts a part of the SDK with the options of init, and clears what it left scheduled. */
public interface SdkInitializer {
    void initialize(Context context);

    void initialize(Context context, AlvotiaOptions options);
}
