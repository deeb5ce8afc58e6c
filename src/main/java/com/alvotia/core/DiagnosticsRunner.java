/*
 * Polls a RequirementChecker on a background executor, logs a rendered table whenever the
 * requirement list differs from the previous poll, and stops polling once every counted
 * requirement is enabled. The private constructor stores the builder's context in ContextHolder,
 * which renderTable reads later. start builds the poller only when running flips from false to
 * true, and stop tears it down only on the reverse flip, so repeated calls do nothing.
 * lastRequirements is written by the polling task and read by allRequirementsMet.
 */
package com.alvotia.core;

import android.content.Context;

import com.alvotia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DiagnosticsRunner implements Lifecycle {
    /**
     * Delay between polls given to the Dispatcher; being a non-final static, a change only affects
     * pollers built afterwards.
     */
    public static long POLL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
    private Dispatcher poller;
    private final TableRenderer renderer;
    /**
     * Result of the latest successful check, starting empty, so the first non-empty result is
     * logged.
     */
    public List<Mode> lastRequirements;
    private final RequirementChecker requirementChecker;
    public AtomicBoolean running;

    public static class Builder {
        private TableRenderer renderer;
        private Context context;
        private RequirementChecker requirementChecker;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public Builder setRequirementChecker(RequirementChecker requirementChecker) {
            this.requirementChecker = requirementChecker;
            return this;
        }

        public Builder setRenderer(TableRenderer renderer) {
            this.renderer = renderer;
            return this;
        }

        public DiagnosticsRunner build() {
            return new DiagnosticsRunner(this);
        }

        public static RequirementChecker getRequirementChecker(Builder builder) {
            return builder.requirementChecker;
        }

        public static TableRenderer getRenderer(Builder builder) {
            return builder.renderer;
        }
    }

    /**
     * ContextHolder.init must run here because renderTable takes the app context from
     * ContextHolder, not from the builder.
     */
    private DiagnosticsRunner(Builder builder) {
        this.lastRequirements = new ArrayList();
        ContextHolder.init(Builder.getContext(builder));
        this.renderer = Builder.getRenderer(builder);
        this.requirementChecker = Builder.getRequirementChecker(builder);
        this.running = new AtomicBoolean(false);
    }

    // Requirements with code 6 do not count towards completion.
    private boolean allRequirementsMet() {
        // An empty list leaves met true, so a check that returns no requirements stops diagnostics
        // on its first poll.
        boolean met = true;
        for (Mode r : this.lastRequirements) {
            if (r.getCode() != 6) {
                // Once any counted requirement is disabled, met stays false for the rest of the
                // loop.
                met = met && r.isEnabled();
            }
        }
        return met;
    }

    private String renderTable(List<Mode> requirements) {
        String[][] rows = this.renderer.buildRows(ContextHolder.getAppContext(), requirements);
        return TableFormatter.formatTable(ContextHolder.getAppContext().getResources().getString(R.string.alvotia_diagnostic_table_title), rows);
    }

    /**
     * Static bridge so the poller's anonymous Runnable can reach the private checkRequirements.
     */
    public static void checkRequirements(DiagnosticsRunner diagnosticsManager) {
        diagnosticsManager.checkRequirements();
    }

    private void showDiagnostics() {
        String table = renderTable(this.lastRequirements);
        if (table != null) {
            Logger2.logInfoAlways(table);
        }
    }

    private void checkRequirements() {
        try {
            List<Mode> requirements = this.requirementChecker.check();
            // Comparison uses List.equals, element by element, so an unchanged result on each poll
            // logs nothing.
            if (!this.lastRequirements.equals(requirements)) {
                this.lastRequirements = requirements;
                showDiagnostics();
            }
            // Checked on every poll, not only when the list changed.
            if (allRequirementsMet()) {
                stop();
                Logger2.logInfoAlways("All Alvotia requirements satisfied. Stopping diagnostics.");
            }
        } catch (Throwable throwable) {
            Logger2.logWarningWithCause("Failed to verify requirements", throwable);
        }
    }

    @Override
    public void start() {
        // Only the caller that flips running from false to true creates a poller; later starts are
        // ignored until stop resets the flag.
        if (this.running.compareAndSet(false, true)) {
            this.poller = Dispatcher.builder().setExecutor(ExecutorType.getBackgroundExecutor()).setTask(new Runnable() {
                @Override
                public void run() {
                    DiagnosticsRunner.checkRequirements(DiagnosticsRunner.this);
                }
            }).setIntervalMs(POLL_INTERVAL_MS).build();
        }
    }

    @Override
    public void stop() {
        // Only the caller that flips running back to false stops the poller, so a stop from the
        // poll task and an outside stop cannot both act.
        if (this.running.compareAndSet(true, false)) {
            this.poller.stop();
        }
    }
}
