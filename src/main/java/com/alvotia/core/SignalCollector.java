package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Assembles interceptor chain for event construction
 */
public class SignalCollector {
    public List<Interceptor> handlers;
    public ModelSelector collector;
    private final ConfigStore settings;
    private final IndexedConfig buffer;

    private SignalCollector(Builder builder) {
        ContextHolder.init(builder.context);
        handlers = new ArrayList<>();
        settings = builder.settings;
        addCollectors(builder.source);
        buffer = new IndexedConfig(EventBatch.parseModel(settings));
        collector = new ModelSelector();
    }

    private void addCollectors(DeviceSignals source) {
        // Event interceptor
        handlers.add(new EventInterceptor.InterceptorBuilder()
                .setProvider(source)
                .setPrefs(settings)
                .setCount(1)
                .build());

        // Policy interceptor
        handlers.add(new RequestPolicy.Builder()
                .setStateTracker(source)
                .setPolicyId(0)
                .build());
    }

    /**
     * Retrieve event model
     */
    public Config2 collect() {
        return collector.selectModel(buffer);
    }


    public void dispatch(@NonNull Event event, @NonNull Config2 model) {
        buffer.resetConfig(model);

        for (Interceptor handler : handlers) {
            handler.intercept(event, buffer);
        }
    }

    public static class Builder {
        private Context context;
        private ConfigStore settings;
        private DeviceSignals source;

        public Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSource(DeviceSignals source) {
            this.source = source;
            return this;
        }

        public Builder setSettings(ConfigStore settings) {
            this.settings = settings;
            return this;
        }

        public SignalCollector build() {
            return new SignalCollector(this);
        }
    }
}
