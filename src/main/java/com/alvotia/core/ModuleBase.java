/*
 * Base for startable modules that list other modules as dependencies. start orders this module and
 * its dependencies depth-first, with dependencies before dependents, keeping only those that still
 * need starting. It calls onStart on each synchronously, then on a background task calls
 * onInitialize on each and finally onAsyncStart. The started and completed flags record those two
 * phases and together mean running. Any Throwable disables the failing module and logs it.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alvotia.AlvotiaOptions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class ModuleBase {
    private static final String TAG = LogTags.classTag(ModuleBase.class);

    private final String moduleName;
    /**
     * Starts true, so a new module is available unless disabled or the SDK is below API 14.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(true);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean completed = new AtomicBoolean(false);
    private final List<ModuleBase> dependencies;
    /**
     * Separate locks let one thread run onStart while another runs onInitialize, while each phase
     * still runs at most once at a time per module.
     */
    private final Object startLock = new Object();
    private final Object initLock = new Object();

    public static void initModule(final ModuleBase module,
                                  final Context appContext,
                                  final AlvotiaOptions alvotiaOptions) {
        module.initOnce(appContext, alvotiaOptions);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    public ModuleBase(final String name, final ModuleBase... requirements) {
        moduleName = name;
        dependencies = Arrays.asList(requirements);
    }

    public boolean isSupported() {
        return true;
    }

    public void onPreStart() {
    }

    public void onPostStart() {
    }

    public void onAsyncStart() {
    }

    public void enable() {
        enabled.set(true);
    }

    public void disable() {
        enabled.set(false);
    }

    /**
     * Returns true only when the module was available and has now been disabled.
     */
    public boolean disableIfAvailable() {
        if (isAvailable()) {
            disable();
            return true;
        }

        return false;
    }

    public void onInitialize(final Context appContext, final AlvotiaOptions alvotiaOptions) {
    }

    public void onStart(final Context appContext, final AlvotiaOptions alvotiaOptions) {
    }

    /**
     * Skips entirely when the module is already running, disabled or unsupported. Calling start
     * again before the background initialisation finishes passes this check again because running
     * needs both flags; onPreStart and onPostStart then repeat, but startOnce and initOnce skip
     * modules already past their phase. A failure disables only this module, not its dependencies.
     */
    public void start(final Context appContext, final AlvotiaOptions alvotiaOptions) {
        try {
            if (needsStart()) {
                onPreStart();
                final LinkedHashSet<ModuleBase> orderedModules = getOrderedDependencies();

                for (final ModuleBase module : orderedModules) {
                    module.startOnce(appContext, alvotiaOptions);
                }

                onPostStart();

                // Initialisation runs off the caller's thread in the same dependency order, so a
                // dependency's onInitialize finishes before a dependent's begins.
                Dispatcher
                        .getInstance()
                        .on(ExecutorType.getBackgroundExecutor())
                        .task(new VoidTask() {
                            @Override
                            public void execute() {
                                for (final ModuleBase module : orderedModules) {
                                    initModule(module, appContext, alvotiaOptions);
                                }

                                onAsyncStart();
                            }
                        })
                        .start();
            }
        } catch (Throwable throwable) {
            disable();
            logInitError(throwable);
        }
    }

    /**
     * Logs the warning on every call made on a device below API 14.
     */
    public boolean isAvailable() {
        if (!SdkChecks.isApi14OrAbove()) {
            Logger2.logWarning(
                    String.format(
                            Locale.US,
                            "This device SDK version is below the minimum required version. Minimum: %s, Current %s",
                            SdkChecks.MIN_SDK_VERSION,
                            Build.VERSION.SDK_INT
                    )
            );
            return false;
        } else {
            return enabled.get();
        }
    }

    /**
     * completed is set only after onInitialize returns normally, so a module that throws stays
     * incomplete and is disabled.
     */
    private void initOnce(final Context appContext, final AlvotiaOptions alvotiaOptions) {
        synchronized (initLock) {
            try {
                if (isAvailable() && !isCompleted()) {
                    onInitialize(appContext, alvotiaOptions);
                    markCompleted();
                }
            } catch (Throwable throwable) {
                disable();
                logInitError(throwable);
            }
        }
    }

    /**
     * Same pattern as initOnce for the start phase, guarded by the started flag.
     */
    private void startOnce(final Context appContext, final AlvotiaOptions alvotiaOptions) {
        synchronized (startLock) {
            try {
                if (isAvailable() && !isStarted()) {
                    onStart(appContext, alvotiaOptions);
                    markStarted();
                }
            } catch (Throwable throwable) {
                disable();
                logInitError(throwable);
            }
        }
    }

    private boolean needsStart() {
        return !isRunning() && isAvailable() && isSupported();
    }

    private void markStarted() {
        started.set(true);
    }

    private boolean isStarted() {
        return started.get();
    }

    private boolean isCompleted() {
        return completed.get();
    }

    private void markCompleted() {
        completed.set(true);
    }

    /**
     * Sets both flags so isRunning is true and start skips the module without calling its hooks.
     */
    public void markReady() {
        started.set(true);
        completed.set(true);
    }

    public void markNotReady() {
        started.set(false);
        completed.set(false);
    }

    public List<ModuleBase> getDependencies() {
        return dependencies;
    }

    public String getName() {
        return moduleName;
    }

    public boolean isRunning() {
        return started.get() && completed.get();
    }

    private LinkedHashSet<ModuleBase> getOrderedDependencies() {
        final LinkedHashSet<ModuleBase> sortedDependencies = new LinkedHashSet<>();
        collectDependencies(sortedDependencies, new HashSet<ModuleBase>());
        return sortedDependencies;
    }

    public void logInitError(final Throwable target) {
        Logger2.logError(
                "Module " +
                        moduleName + " failed to initialize. Error: " + target.getLocalizedMessage()
        );
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Post-order walk: dependencies are added before this module. With A needing B and C, and B
     * needing C, the order is C, B, A. checkedModules stops revisits and cycles, and a module that
     * no longer needs starting is left out while its dependencies are still visited.
     */
    private void collectDependencies(final LinkedHashSet<ModuleBase> sortedDependencies,
                                     final HashSet<ModuleBase> checkedModules) {
        checkedModules.add(this);

        for (final ModuleBase required : dependencies) {
            if (!checkedModules.contains(required)) {
                required.collectDependencies(sortedDependencies, checkedModules);
            }
        }

        if (needsStart()) {
            sortedDependencies.add(this);
        }
    }
}
