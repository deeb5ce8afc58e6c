package com.alvotia.core;

import java.util.List;

/**
 * Receives one chunk of stored events and hands it to the uploader as a batch; the listener is told
 * the outcome.
 */
public class ChunkResultCallback implements AsyncDataService.ResultCallback {
    private final BatchUploader uploader;
    private final Listener2 listener;
    private final ErrorCounts.Builder errorCounts;

    public ChunkResultCallback(BatchUploader uploader, Listener2 listener, ErrorCounts.Builder errorCounts) {
        this.uploader = uploader;
        this.listener = listener;
        this.errorCounts = errorCounts;
    }

    @Override
    public void onKeyedEventsLoaded(List<SignalSnapshot> events) {
        if (events == null) {
            listener.onFailure(new BaseException("Could not load the stored events"));
            return;
        }
        BatchUploader.getStore(uploader).addEvent(new BatchBase(events, listener));
    }

    @Override
    public void onEventsLoaded(List<EventRowInfo> events) {
    }
}
