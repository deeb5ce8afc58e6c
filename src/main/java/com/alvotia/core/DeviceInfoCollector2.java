package com.alvotia.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DeviceInfoCollector2 implements DeviceInfoProvider2 {
    public static final String TAG = LogTags.classTag(DeviceInfoCollector2.class);

    public DeviceInfoCollector2(Context context) {
        ContextHolder.init(context);
    }

    @Override
    public DeviceInfo4 collect() {
        return new DeviceInfo4.Builder()
                .setSensors(getSensors())
                .setHardware(getHardware())
                .setBootloader(getBootloader())
                .setFingerprint(getFingerprint())
                .setAbis32(getAbis32())
                .setAbis64(getAbis64())
                .setAbis(getAbis())
                .setModel(getModel())
                .setManufacturer(getManufacturer())
                .setDevice(getDevice())
                .setSocManufacturer(getSocManufacturer())
                .setSocModel(getSocModel())
                .setCpuModelName(getCpuModelName())
                .build();
    }

    private String getBootloader() {
        return Build.BOOTLOADER;
    }

    private String join(String[] strings) {
        StringBuilder sb = new StringBuilder();

        if (strings.length > 0) {
            for (String s : strings) {
                sb.append(s).append("_");
            }

            sb.deleteCharAt(sb.lastIndexOf("_"));
        }

        return sb.toString();
    }

    private String getAbis32() {
        return SdkChecks.isApi21OrAbove() ? join(Build.SUPPORTED_32_BIT_ABIS) : null;
    }

    private String getSocModel() {
        try {
            if (SdkChecks.isApi31OrAbove()) {
                return Build.SOC_MODEL;
            }
        } catch (Exception e) {}

        return null;
    }

    private String getAbis64() {
        return SdkChecks.isApi21OrAbove() ? join(Build.SUPPORTED_64_BIT_ABIS) : null;
    }

    private String getAbis() {
        return SdkChecks.isApi21OrAbove() ? join(Build.SUPPORTED_ABIS) : null;
    }

    private String getModel() {
        return Build.MODEL;
    }

    private String getDevice() {
        return Build.DEVICE;
    }

    private String getHardware() {
        return Build.HARDWARE;
    }

    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private String getFingerprint() {
        return Build.FINGERPRINT;
    }

    private List<StringPair> getSensors() {
        try {
            SensorManager sensorManager = (SensorManager)ContextHolder.getAppContext().getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
            List<StringPair> result = new ArrayList<>();

            for (Sensor sensor : sensors) {
                result.add(new StringPair(sensor.getName(), sensor.getVendor()));
            }

            return result;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private String getSocManufacturer() {
        try {
            if (SdkChecks.isApi31OrAbove()) {
                return Build.SOC_MANUFACTURER;
            }
        } catch (Exception e) {}

        return null;
    }

    public String getCpuModelName() {
        try {
            Scanner s = new Scanner(new File("/proc/cpuinfo"));
            while (s.hasNextLine()) {
                String[] vals = s.nextLine().split(": ");
                if (vals.length > 1 && vals[0].contains("model name")) {
                    return vals[1].trim();
                }
            }
        } catch (Throwable e) {}

        return null;
    }
}
