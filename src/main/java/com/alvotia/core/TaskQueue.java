/*
 * Runs versioned migration tasks for one target version. flush runs the pending tasks on the
 * calling thread, then the completed tasks on a background executor. It saves targetVersion to the
 * version store only if no task threw. A task runs only when its code is above the last saved
 * version.
 */
package com.alvotia.core;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {

    private static final String TAG = LogTags.classTag(TaskQueue.class);
    private int targetVersion;
    private Clock2 versionStore;
    private List<PendingTask> pendingActions;
    private List<PendingTask> completedActions;
    /**
     * Once any action throws, this flag stays set for the life of this instance.
     */
    private boolean failed;

    public TaskQueue(int targetVersion, Clock2 versionStore) {
        this.targetVersion = targetVersion;
        this.versionStore = versionStore;
        this.pendingActions = new ArrayList<>();
        this.completedActions = new ArrayList<>();
    }

    private void runActions(List<PendingTask> pendingTasks) {
        for (PendingTask task: pendingTasks) {
            // Example: with a saved version of 3, tasks coded 4 and 5 run and task 3 is skipped.
            // The saved version does not change until the end of flush, so every task is checked
            // against the same value.
            if (task.getCode() > versionStore.getLastMigrationVersion()) {
                try {
                    task.getAction().run();
                } catch (Throwable t) {
                    // A failing action does not stop the others, but keeps the version for a retry.
                    failed = true;
                }
            }
        }
    }

    public void addPending(PendingTask task) {
        this.pendingActions.add(task);
    }

    public boolean hasPendingMigrations() {
        // A target equal to or below the saved version means nothing is pending, so flush does
        // nothing.
        return targetVersion > versionStore.getLastMigrationVersion();
    }

    public void flush() {
        if (this.hasPendingMigrations()) {
            runActions(pendingActions);
            // The completed tasks run only after every pending task has finished on the caller's
            // thread. Both lists run in the order they were added.
            Dispatcher.getInstance().on(ExecutorType.getBackgroundExecutor()).then(new Runnable() {
                @Override
                public void run() {
                    runActions(completedActions);
                    if (!failed) {
                        // This is the only place that saves the version. If it is skipped, the
                        // tasks are still pending for the next flush.
                        versionStore.setLastMigrationVersion(targetVersion);
                    }
                }
            }).start();
        }
    }

    public void addCompleted(PendingTask task) {

        this.completedActions.add(task);
    }
}
