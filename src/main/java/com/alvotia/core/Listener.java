package com.alvotia.core;

import android.content.Context;

/**
 * Told whether an uploaded item reached the server; a request's listener also gets the request's
 * network record.
 */
public interface Listener {
    void onSuccess();

    void onFailure(BaseException exception);

    default void record(Context context, SignalSnapshot4 snapshot) {
    }
}
