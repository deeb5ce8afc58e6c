/*
 * Finishes one upload for EventUploader. It reports success or failure to each non-null listener
 * on the thread that delivers the response, then posts a task to the uploader's worker. On success
 * that task flushes the same queue to send what is left; on failure it fails the queued items and
 * so ends sending for that queue. The queue, tag and drain mode are those of the flush that sent
 * the request.
 */
package com.alvotia.core;

import java.util.List;
import java.util.Queue;

public class UploadCallback implements ResponseCallback<byte[]> {
    /**
     * Raw types: listeners must hold Listener instances, or the cast in each callback throws.
     */
    private final Queue queue;
    private final boolean clearAll;
    private final String tag;
    private final List listeners;
    private final EventUploader uploader;

    public UploadCallback(EventUploader uploader, List listeners, String tag, Queue queue, boolean clearAll) {
        this.uploader = uploader;
        this.listeners = listeners;
        this.tag = tag;
        this.queue = queue;
        this.clearAll = clearAll;
    }

    @Override
    public void onFailure(BaseException exception) {
        for (Object l : listeners) {
            if (l == null) continue;
            Listener listener = (Listener) l;
            listener.onFailure(exception);
        }

        uploader.worker.post(new UploadCallback.FailureTask(exception));
    }

    @Override
    public void onSuccess(byte[] value) {
        for (Object l : listeners) {
            if (l == null) continue;
            Listener listener = (Listener) l;
            listener.onSuccess();
        }

        uploader.worker.post(new SuccessTask());
    }

    private class SuccessTask implements Runnable {
        @Override
        public void run() {
            uploader.flushQueue(queue, tag, clearAll);
        }
    }

    private class FailureTask implements Runnable {
        private final BaseException exception;

        FailureTask(BaseException exception) {
            this.exception = exception;
        }

        @Override
        public void run() {
            uploader.failQueue(queue, exception);
        }
    }
}
