/*
 * Collects collaborators through chained setters, then build assembles three layers. First an
 * AutoClosingDatabase from the context and the config's name and version. Then a queue built by
 * EncryptedColumnReader.Builder on that database, with limits taken from the environment. Finally
 * an AsyncDataService wrapping the queue. build dereferences config and environment directly, so
 * both must be set first; debug, package lists, handler and listener may be left unset.
 */
package com.alvotia.core;

import android.content.Context;

import java.util.List;

public class SdkBuilder {
    private SdkConfig environment;
    private SdkConfig3 config;
    private Context context;
    private List<List<String>> packageLists;
    private Boolean debug;
    private Thread.UncaughtExceptionHandler exceptionHandler;
    private CryptoRecordBase.EventCallback pipelineConfig;


    public SdkBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public SdkBuilder setEnvironment(SdkConfig environment) {
        this.environment = environment;
        return this;
    }

    public SdkBuilder setConfig(SdkConfig3 config) {
        this.config = config;
        return this;
    }

    public SdkBuilder setPipelineConfig(CryptoRecordBase.EventCallback pipelineConfig) {
        this.pipelineConfig = pipelineConfig;
        return this;
    }

    public SdkBuilder setDebug(Boolean debug) {
        this.debug = debug;
        return this;
    }

    public SdkBuilder setExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
        return this;
    }

    public SdkBuilder setPackageLists(List<List<String>> packageLists) {
        this.packageLists = packageLists;
        return this;
    }

    public AsyncDataService build() {
        // An unset debug flag counts as false.
        boolean sdkDebug = debug != null ? debug : false;
        AutoClosingDatabase db = new AutoClosingDatabase(
                context,
                config.getDatabaseName(),
                null,
                config.getDatabaseVersion(),
                exceptionHandler,
                sdkDebug
        );
        CryptoRecordBase cacheQueue = new EncryptedColumnReader.Builder()
                .setDbProvider(db)
                .setMaxBytes(environment.getMinDelayMillis())
                .setMaxCount(environment.getQueueCapacity())
                .setEventTypeGroups(environment.isCollecting() ? packageLists : null)
                .setListener(pipelineConfig)
                .build();

        return new AsyncDataService.Builder()
                .setService(cacheQueue)
                .setExceptionHandler(exceptionHandler)
                .build();
    }
}
