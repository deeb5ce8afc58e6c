package com.alvotia.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class SnapshotProvider implements ConfigProvider2 {
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(1);
    private static final boolean ENABLED_FLAG = true;
    private static final boolean DISABLED_FLAG = false;
    public final AtomicReference<EventSnapshot> lastSnapshot;
    private final DeviceInfoProvider deviceInfo;
    private final ConfigProvider networkSource;
    private final ConfigStore settings;
    private final AppInfoStore snapshotStore;

    public static class Builder {
        private DeviceInfoProvider deviceInfo;
        private ConfigProvider networkSource;
        private ConfigStore settings;
        private AppInfoStore snapshotStore;

        public Builder withNetworkSource(ConfigProvider networkSource) {
            this.networkSource = networkSource;
            return this;
        }

        public Builder withSnapshotStore(AppInfoStore appInfoStore) {
            this.snapshotStore = appInfoStore;
            return this;
        }

        public static DeviceInfoProvider getDeviceInfo(Builder builder) {
            return builder.deviceInfo;
        }

        public static ConfigProvider getNetworkSource(Builder builder) {
            return builder.networkSource;
        }

        public static ConfigStore getSettings(Builder builder) {
            return builder.settings;
        }

        public static AppInfoStore getSnapshotStore(Builder builder) {
            return builder.snapshotStore;
        }

        public Builder withSettings(ConfigStore settings) {
            this.settings = settings;
            return this;
        }

        public Builder withDeviceInfo(DeviceInfoProvider deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public SnapshotProvider build() {
            return new SnapshotProvider(this);
        }
    }

    private SnapshotProvider(Builder builder) {
        deviceInfo = Builder.getDeviceInfo(builder);
        networkSource = Builder.getNetworkSource(builder);
        settings = Builder.getSettings(builder);
        snapshotStore = Builder.getSnapshotStore(builder);
        lastSnapshot = new AtomicReference<>(null);
    }

    /**
     * Determines if a fresh snapshot should be taken compared to the previous snapshot.
     *
     * @param current  The current snapshot.
     * @param last The previous snapshot.
     * @return True if a fresh snapshot should be taken, false otherwise.
     */
    private boolean shouldRefresh(EventSnapshot current, EventSnapshot last) {
        return isEnabled() &&
                (last == null || last.getElapsedMillis() == null
                        || last.getEventTime() == null || !last.getEventTime().equals(current.getEventTime())
                        || last.getPriority() == null || !last.getPriority().equals(current.getPriority()));
    }

    /**
     * Retrieves the timeout in milliseconds for the snapshot.
     *
     * @return The timeout in milliseconds.
     */
    private long getTimeoutMillis() {
        return settings.getLong(StringConstants11.stringConstant193, TIMEOUT_MILLIS);
    }

    /**
     * Checks if the sampling is enabled.
     *
     * @return True if the sampling is enabled, false otherwise.
     */
    private boolean isSamplingEnabled() {
        return settings.getBoolean(StringConstants11.stringConstant192, DISABLED_FLAG);
    }

    /**
     * Checks if the snapshot is enabled.
     *
     * @return True if the snapshot is enabled, false otherwise.
     */
    private boolean isEnabled() {
        return settings.getBoolean(StringConstants11.stringConstant191, ENABLED_FLAG);
    }

    @Override
    public LongPair getPrimary() {
        if (!isEnabled()) {
            return null;
        }

        LongPair result = null;
        Long currentTime = deviceInfo.getTimestamp();
        Integer sdkLevel = DeviceInfo5.sdkVersion;
        EventSnapshot last = lastSnapshot.get();
        if (last == null) {
            last = snapshotStore.getAppInfo();
        }

        EventSnapshot current = new EventSnapshot.Builder()
                .setEventTime(currentTime)
                .setPriority(sdkLevel)
                .build();
        if (last != null) {
            if (!shouldRefresh(current, last)) {
                result = new LongPair(last.getElapsedMillis(), last.getLatencyMillis());
            }
        }

        return result;
    }

    @Override
    public EventSnapshot getSecondary() {
        Long currentTime = deviceInfo.getTimestamp();
        Long versionCode = deviceInfo.getVersionCode();
        InstallerInfo source = networkSource.getConfig();
        String deviceId = deviceInfo.getToken();
        String appVersion = deviceInfo.getPackageName();
        Integer sdkLevel = DeviceInfo5.sdkVersion;
        String versionName = null;
        Long firstInstallTime = null;
        PackageInfoSnapshot packageInfo = deviceInfo.getCurrentRecord();
        if (packageInfo != null) {
            versionName = packageInfo.getVersionName();
            firstInstallTime = packageInfo.getFirstInstallTime();
        }

        EventSnapshot.Builder current = new EventSnapshot.Builder()
                .setEventTime(currentTime)
                .setReceivedTime(versionCode)
                .setDeviceId(deviceId)
                .setSequence(firstInstallTime)
                .setSourceName(versionName)
                .setLabel(appVersion)
                .setLocation(source)
                .setPriority(sdkLevel);

        if (isEnabled()) {
            EventSnapshot last = lastSnapshot.get();
            if (last == null) {
                last = snapshotStore.getAppInfo();
            }

            Long checksum = last == null ? null : last.getElapsedMillis();
            Long sizeBytes = last == null ? null : last.getLatencyMillis();
            if (shouldRefresh(current.build(), last)) {
                File cacheFile = deviceInfo.getCacheDir();
                checksum = computeFileChecksum(cacheFile);
                sizeBytes = cacheFile == null ? null : cacheFile.length();
            }

            current.setElapsedMillis(checksum).setLatencyMillis(sizeBytes);
        }

        if (isSamplingEnabled()) {
            EventSnapshot last = lastSnapshot.get();
            appVersion = last == null ? null : last.getAppVersion();
            current.setAppVersion(appVersion != null ? appVersion : fetchDeviceId());
        }

        EventSnapshot snapshot = current.build();
        lastSnapshot.set(snapshot);
        snapshotStore.saveAppInfo(snapshot);
        return snapshot;
    }

    /**
     * Computes a checksum of the file with a checksum class loaded by reflection.
     *
     * @param file The file to compute the checksum for.
     * @return The checksum value as a long, or null if the file is null or an error occurs.
     */
    public Long computeFileChecksum(File file) {
        if (file == null) {
            return null;
        }

        InputStream inputStream = null;

        try {
            Class<?> checksumClass = Class.forName(StorageKeys3.keyFirst);
            Object checksum = checksumClass.newInstance();
            inputStream = new FileInputStream(file);
            byte[] dataBuffer = new byte[8192];
            int bytesRead;
            do {
                bytesRead = inputStream.read(dataBuffer);
                if (bytesRead > 0) {
                    checksum.getClass()
                            .getMethod(StorageKeys3.keySecond, new Class[]{byte[].class, int.class, int.class})
                            .invoke(checksum, dataBuffer, 0, bytesRead);
                }
            } while (bytesRead != -1);

            Method getValueMethod = checksum.getClass().getMethod(StorageKeys3.keyThird);
            return (Long) getValueMethod.invoke(checksum);

        } catch (Throwable e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Requests a value from the device info provider and waits for it until the timeout is reached.
     *
     * @return The received value, or null if none arrived or an error occurs.
     */
    public String fetchDeviceId() {
        try {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            AtomicReference<String> atomicReference = new AtomicReference<>(null);
            EventListener4 listener = deviceId -> {
                atomicReference.set(deviceId);
                countDownLatch.countDown();
            };

            deviceInfo.register(listener);
            countDownLatch.await(getTimeoutMillis(), TimeUnit.MILLISECONDS);
            return atomicReference.get();
        } catch (Throwable ignored) {
        }

        return null;
    }

}
