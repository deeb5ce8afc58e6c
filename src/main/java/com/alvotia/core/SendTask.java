package com.alvotia.core;

/**
 * Outcome of one item sent on its own: on failure the item is kept in the store, to go with the next
 * batch upload.
 */
public class SendTask implements Listener2 {
    private final BatchUploader uploader;
    private final ErrorCounts.Builder errorCounts;
    private final SignalSnapshot snapshot;
    private final ItemRegistration registration;
    private final ItemMetadata metadata;

    public SendTask(BatchUploader uploader, ErrorCounts.Builder errorCounts, SignalSnapshot snapshot,
                    ItemRegistration registration, ItemMetadata metadata) {
        this.uploader = uploader;
        this.errorCounts = errorCounts;
        this.snapshot = snapshot;
        this.registration = registration;
        this.metadata = metadata;
    }

    @Override
    public void onSuccess() {
        if (registration != null) {
            registration.onSuccess();
        }
    }

    @Override
    public void onFailure(BaseException exception) {
        errorCounts.addError(snapshot).setException(exception);
        uploader.send(snapshot, metadata);
        if (registration != null) {
            registration.onFailure(exception);
        }
    }
}
