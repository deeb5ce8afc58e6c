package com.alvotia.core;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {

    private static final String TAG = LogTags.classTag(TaskQueue.class);
    private int deadline;
    private Clock2 clock;
    private List<PendingTask> pendingActions;
    private List<PendingTask> completedActions;

    public TaskQueue(int deadline, Clock2 clock) {
        this.deadline = deadline;
        this.clock = clock;
        this.pendingActions = new ArrayList<>();
        this.completedActions = new ArrayList<>();
    }

    private void runActions(List<PendingTask> pendingTasks) {
        for (PendingTask task: pendingTasks) {
            if (task.getCode() > clock.getLastMigrationVersion()) {
                try {
                    task.getAction().run();
                } catch (Throwable t) {
                    // A failing action does not stop the others.
                }
            }
        }
    }

    public void addPending(PendingTask task) {
        this.pendingActions.add(task);
    }

    public boolean isExpired() {
        return deadline > clock.getLastMigrationVersion();
    }

    public void flush() {
        if (this.isExpired()) {
            runActions(pendingActions);
            Dispatcher.getInstance().on(ExecutorType.getBackgroundExecutor()).then(new Runnable() {
                @Override
                public void run() {
                    runActions(completedActions);
                    clock.setLastMigrationVersion(deadline);
                }
            }).start();
        }
    }

    public void addCompleted(PendingTask task) {

        this.completedActions.add(task);
    }
}
