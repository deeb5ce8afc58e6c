/*
 * A Builder collects the dependencies, and its build returns a Worker that holds only the event
 * bus and the exit source. Each call to that Worker's init reads the exit reasons. When there are
 * any, it posts one NamedValues event named app_exit_reasons whose keys are the list indexes.
 */
package com.alvotia.core;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Builds the Worker that reports why the app's previous processes exited, as an event on the bus. */
public final class WorkerFactory {
    public static final String EXIT_REASONS_EVENT = "app_exit_reasons";

    private WorkerFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private EventBus eventBus;
        private AppExitSource appExitSource;
        private ConfigStore configStore;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setAppExitSource(AppExitSource appExitSource) {
            this.appExitSource = appExitSource;
            return this;
        }

        public Builder setConfigStore(ConfigStore configStore) {
            this.configStore = configStore;
            return this;
        }

        public Worker build() {
            // The bus and source are copied into finals at build time, so setter calls made after
            // build do not change the built Worker. build does not check them, so a missing source
            // or bus fails only when init runs.
            final EventBus bus = eventBus;
            final AppExitSource source = appExitSource;
            return new Worker() {
                @Override
                public void init() {
                    List<ExitInfo> reasons = source.getExitReasons();
                    if (reasons == null || reasons.isEmpty()) {
                        return;
                    }
                    Map<String, String> values = new HashMap<>();
                    // Two reasons give {"0": text of the first, "1": text of the second}; a null
                    // element becomes "null".
                    for (int i = 0; i < reasons.size(); i++) {
                        values.put(String.valueOf(i), String.valueOf(reasons.get(i)));
                    }
                    bus.post(new NamedValues(EXIT_REASONS_EVENT, values));
                }
            };
        }
    }
}
