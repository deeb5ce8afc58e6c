/*
 * Reads the current install state and acts on its trigger: backup, fresh_install and upgrade
 * forward the install info to the event sender, error logs the state's error, and any other
 * trigger, null included, does nothing. Instances come from the builder returned by builder(),
 * since the constructor is private.
 */
package com.alvotia.core;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class InstallEventHandler implements SdkTask {

    private static final String TAG = LogTags.classTag(InstallEventHandler.class);
    /**
     * Fixed list checked with contains; it holds no null, so a null trigger is simply not found.
     */
    private static final List<String> VALID_TRIGGERS =
            Arrays.asList("backup", "fresh_install", "upgrade");
    private final Logger logger;
    private final InstallTracker dataSource;
    private final EventSender sender;

    private InstallEventHandler(final InstallEventHandler.Builder builder) {
        // Building a handler has a side effect: it initializes ContextHolder with the builder's
        // context before any field is set.
        ContextHolder.init(Builder.getContext(builder));
        logger = Builder.getLogger(builder);
        sender = Builder.getExecutor(builder);
        dataSource = Builder.getDataSource(builder);
    }

    public static InstallEventHandler.Builder builder() {
        return new InstallEventHandler.Builder();
    }

    @Override
    public void execute() {
        // The state is fetched afresh on each execute; the data source must be set or this throws
        // a NullPointerException.
        final InstallInfo installInfo = dataSource.getInstallState();
        final String trigger = installInfo.getTrigger();
        if (VALID_TRIGGERS.contains(trigger)) {
            sender.postInstallInfo(installInfo);
        } else if ("error".equals(trigger)) {
            logger.log(TAG, installInfo.getError(), SdkSteps.SDK, false);
        }
    }

    public static class Builder {

        private InstallTracker dataSource;
        private Logger logger;
        private EventSender executor;
        private Context context;

        private Builder() { }

        public InstallEventHandler.Builder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public InstallEventHandler.Builder setExecutor(final EventSender sender) {
            this.executor = sender;
            return this;
        }

        public InstallEventHandler.Builder setDataSource(final InstallTracker dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public InstallEventHandler.Builder setLogger(final Logger logger) {
            this.logger = logger;
            return this;
        }

        public InstallEventHandler build() {
            return new InstallEventHandler(this);
        }

        public static Logger getLogger(final Builder builder) {
            return builder.logger;
        }

        public static Context getContext(final Builder builder) {
            return builder.context;
        }

        public static EventSender getExecutor(final Builder builder) {
            return builder.executor;
        }

        public static InstallTracker getDataSource(final Builder builder) {
            return builder.dataSource;
        }
    }
}
