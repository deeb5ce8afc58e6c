package com.alvotia.core;

import android.content.Context;

public class SensorHub implements ComponentProvider2 {

    private final ClientComponent client;
    private final StorageComponent storage;
    private final DeviceInfoProvider sensors;
    private final ClockComponent clock;


    private SensorHub(Builder builder) {
        ClientConfig2 config = SdkChecks.isApi26OrAbove()
                ? ClientConfig2.forContext(builder.context)
                : null;
        client = new HttpClientComponent(builder.context, config, AlarmScheduler.getInstance(builder.context));
        storage = new DensityProvider(builder.context);
        sensors = new SensorReader(builder.context, ExecutorProvider.getExecutor());
        clock = new KeyStoreManager(builder.context);
    }

    @Override
    public ClockComponent getClock() {
        return clock;
    }

    @Override
    public StorageComponent getStorage() {
        return storage;
    }

    @Override
    public ClientComponent getClient() {
        return client;
    }

    @Override
    public DeviceInfoProvider getSensors() {
        return sensors;
    }


    public static class Builder {
        public Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SensorHub build() {
            SdkChecks.checkNotNull(context);
            return new SensorHub(this);
        }

    }
}
