package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BatchUploader {

    private static final String className;

    private static final String TAG;

    static {
        TAG = LogTags.classTag(BatchUploader.class);
        className = BatchUploader.class.getSimpleName();
    }

    public static String getTag() {
        return className;
    }

    public static EventUploader getStore(BatchUploader uploader) {
        return uploader.store;
    }

    private final EventBus scheduler;

    private final SdkConfig config;

    private final AsyncDataService collector;

    private final EventUploader store;

    public ReadyListener task;

    public boolean uploading;

    public boolean pendingRetry;

    private final SessionManager uploader;

    private BatchUploader(BatchUploader.Builder builder) {
        ContextHolder.init(builder.context);
        store = builder.store;
        collector = builder.collector;
        uploader = builder.uploader;
        config = builder.config;
        scheduler = builder.scheduler;
        resetFlags();

        task = new ReadyListener() {
            @Override
            public void onReady() {
                scheduler.schedule(BatchUploader.getTag(), SdkSteps.EVENTS, new Runnable() {
                    @Override
                    public void run() {
                        startUpload(false);
                    }
                });
            }
        };
    }

    // Returns true only when no upload was running; the bypass flag is kept until the flags are reset.
    private boolean markPending(boolean bypass) {
        pendingRetry = pendingRetry || bypass;
        if (!uploading) {
            uploading = true;
            return true;
        }
        return false;
    }

    private void resetFlags() {
        uploading = false;
        pendingRetry = false;
    }

    private long getMaxBatchBytes() {
        return config != null ? config.getMaxTransferBytes() : SdkConfig.DEFAULT_MAX_TRANSFER_BYTES;
    }

    private boolean shouldSplit() {
        return config == null || config.isCollecting();
    }

    private boolean allowsUpload() {
        return config == null || config.isEnabled();
    }

    public void start() {
        uploader.register(task);
        uploader.start();
    }

    public void enqueue(@NonNull SignalSnapshot snapshot, @NonNull ItemMetadata itemMd) {
        ErrorCounts.Builder errorCountBuilder = new ErrorCounts.Builder();
        ItemRegistration reg = itemMd.getRegistration();
        SingleItemBatch batch = new SingleItemBatch(snapshot,
                new SendTask(this, errorCountBuilder, snapshot, reg, itemMd));

        store.addRealtimeEvent(batch, itemMd.isForced());
    }

    public void remove(List<String> keys) {
        collector.deleteByTypes(keys);
    }

    private void onUploadFailed(BaseException error, ErrorCounts.Builder errorCounts) {
        if (pendingRetry) {
            collector.flush();
        }

        uploader.handleError(error);
        resetFlags();
        errorCounts.setException(error);
        storeRecord(errorCounts);
    }

    private void storeRecord(ErrorCounts.Builder errorCounts) {
        ErrorCounts event = errorCounts.build();
        if (!event.isEmpty()) {
            scheduler.post(event);
        }
    }

    // Groups event ids into batches whose summed size stays within the configured byte limit.
    private LinkedList<List<String>> splitBatches(List<EventRowInfo> rowInfos) {
        List<String> listKeys = new ArrayList<>();
        LinkedList<List<String>> listBatch = new LinkedList<>();
        long payloadLength = 0;
        for (EventRowInfo row : rowInfos) {
            if (shouldSplit() && (payloadLength + row.getSize() > getMaxBatchBytes())) {
                listBatch.add(listKeys);
                listKeys = new ArrayList<>();
                payloadLength = 0;
            }
            payloadLength += row.getSize();
            listKeys.add(row.getEventId());
        }
        listBatch.add(listKeys);

        return listBatch;
    }

    private void sendNext(@NonNull LinkedList<List<String>> batches, ErrorCounts.Builder errorCountBuilder) {
        if (batches.isEmpty()) {
            uploader.completeUpload();
            resetFlags();
            storeRecord(errorCountBuilder);
            return;
        }
        try {
            final List<String> keys = batches.pop();
            uploadChunk(keys, errorCountBuilder, new Listener2() {
                @Override
                public void onSuccess() {
                    collector.removeKeys(keys);
                    sendNext(batches, errorCountBuilder);
                }

                @Override
                public void onFailure(BaseException error) {
                    onUploadFailed(error, errorCountBuilder);
                }
            });
        } catch (Throwable e) {
            onUploadFailed(new BaseException(e), errorCountBuilder);
        }
    }

    private void uploadChunk(List<String> listKeys, ErrorCounts.Builder errorCountBuilder, Listener2 listener) {
        collector.loadByKeys(listKeys, new ChunkResultCallback(this,
                listener, errorCountBuilder));
    }

    private void startUpload(boolean bypass) {
        if (!markPending(bypass)) {
            return;
        }
        final ErrorCounts.Builder errorCountBuilder = new ErrorCounts.Builder();

        collector.loadEvents(new AsyncDataService.ResultCallback() {
            @Override
            public void onKeyedEventsLoaded(List<SignalSnapshot> snapshots) {
            }

            @Override
            public void onEventsLoaded(final List<EventRowInfo> listRow) {
                if (listRow == null || listRow.isEmpty()) {
                    scheduler.schedule(BatchUploader.getTag(), SdkSteps.EVENTS, new Runnable() {
                        @Override
                        public void run() {
                            uploader.completeUpload();
                            resetFlags();
                        }
                    });
                } else {
                    scheduler.schedule(BatchUploader.getTag(), SdkSteps.EVENTS, new Runnable() {
                        @Override
                        public void run() {
                            sendNext(splitBatches(listRow), errorCountBuilder);
                        }
                    });
                }
            }
        });
    }

    public void send(@NonNull SignalSnapshot snapshot, @NonNull ItemMetadata itemMd) {
        if (!allowsUpload() && !itemMd.isForced()) {
            return;
        }

        collector.storeEvent(snapshot, new AsyncDataService.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (!result) {
                    scheduler.schedule(BatchUploader.getTag(), SdkSteps.EVENTS, new Runnable() {
                        @Override
                        public void run() {
                            startUpload(true);
                        }
                    });
                }
            }
        });
    }

    public void pause() {
        uploader.setUploadEnabled(false);
    }

    public void stop() {
        uploader.unregister();
        uploader.release();
    }

    public void scheduleRetry() {
        scheduler.schedule(getTag(), SdkSteps.EVENTS, new Runnable() {
            @Override
            public void run() {
                startUpload(false);
            }
        });
    }

    public static class Builder {

        private EventUploader store;

        private Context context;

        private AsyncDataService collector;

        private SessionManager uploader;

        private EventBus scheduler;

        private SdkConfig config;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConfig(SdkConfig config) {
            this.config = config;
            return this;
        }

        public Builder setUploader(SessionManager uploader) {
            this.uploader = uploader;
            return this;
        }

        public Builder setScheduler(EventBus scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder setStore(EventUploader store) {
            this.store = store;
            return this;
        }

        public Builder setCollector(AsyncDataService collector) {
            this.collector = collector;
            return this;
        }

        public BatchUploader build() {
            SdkChecks.checkNotNull(context);
            SdkChecks.checkNotNull(store);
            SdkChecks.checkNotNull(collector);
            SdkChecks.checkNotNull(uploader);
            SdkChecks.checkNotNull(config);
            SdkChecks.checkNotNull(scheduler);
            return new BatchUploader(this);
        }
    }
}
