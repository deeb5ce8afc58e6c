/*
 * Prints the value each use_case reader gives on Robolectric's device, with the install source
 * cleared first. It then builds z0 over an in-memory q1 backed by a LinkedHashSet and prints that
 * set after each call on z0, so the effect of each call on the backing store shows in the output.
 * Nothing is asserted; the output is for reading.
 */
package com.example.device_fingerprint;

import android.app.Application;

import com.example.device_fingerprint.use_case.AbiProvider;
import com.example.device_fingerprint.use_case.AndroidIdInfo;
import com.example.device_fingerprint.use_case.BatteryInfo;
import com.example.device_fingerprint.use_case.BoardInfo;
import com.example.device_fingerprint.use_case.CarrierInfo;
import com.example.device_fingerprint.use_case.DrmInfo;
import com.example.device_fingerprint.use_case.ExternalStorageInfo;
import com.example.device_fingerprint.use_case.InstallerInfo;
import com.example.device_fingerprint.use_case.LocaleInfo;
import com.example.device_fingerprint.use_case.RamInfo;
import com.example.device_fingerprint.use_case.ScreenInfo;
import com.example.device_fingerprint.use_case.SimCountryInfo;
import com.example.device_fingerprint.use_case.StorageInfo;
import com.example.device_fingerprint.use_case.UptimeInfo;
import com.example.device_fingerprint.use_case.UserAgentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import bo.app.p1;
import bo.app.q1;
import bo.app.z0;

/**
 * The library example: calls the 15 device-fingerprint readers on Robolectric's device and prints each
 * value, then drives the storage manager bo.app.z0. Not part of the normal test run:
 * mvn -q test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // The install source is cleared before the readers run, so InstallerInfo sees an app with
        // no installer recorded.
        installedWithoutStore(app);
        System.out.println("abi list:           " + new AbiProvider().getAbiList());
        System.out.println("android id:         " + new AndroidIdInfo(app.getContentResolver()).getAndroidId());
        System.out.println("battery capacity:   " + new BatteryInfo(app).getBatteryCapacity());
        System.out.println("board:              " + new BoardInfo().getBoardName());
        System.out.println("carrier:            " + new CarrierInfo(app).getCarrierName());
        System.out.println("drm device id:      " + new DrmInfo().getDrmDeviceId());
        System.out.println("external storage:   " + new ExternalStorageInfo().getExternalStorageTotal());
        System.out.println("install source:     " + new InstallerInfo(app).getInstallSource());
        System.out.println("language:           " + new LocaleInfo(app).getLanguage2());
        System.out.println("total memory:       " + new RamInfo(app).getTotalMemory());
        System.out.println("screen:             " + new ScreenInfo(app).getScreenResolution());
        System.out.println("sim country:        " + new SimCountryInfo(app).getSimCountry());
        System.out.println("internal storage:   " + new StorageInfo().getInternalStorageTotal());
        System.out.println("uptime:             " + new UptimeInfo().getUptime());
        System.out.println("user agent:         " + new UserAgentInfo(app).getUserAgent());

        // Robolectric's log output goes to standard output, so any logging appears between the
        // printed lines.
        ShadowLog.stream = System.out;
        // A LinkedHashSet prints in insertion order and ignores a second add of the same object.
        Set<p1> stored = new LinkedHashSet<>();
        // This q1 adds to the set, returns the live set itself from a(), removes every given
        // element and prints on close.
        z0 manager = new z0(new q1() {
            @Override public void a(p1 event) { stored.add(event); }
            @Override public Collection<p1> a() { return stored; }
            @Override public void a(Set<? extends p1> events) { stored.removeAll(events); }
            @Override public void close() { System.out.println("storage closed"); }
        });
        p1 first = new Named("first");
        p1 second = new Named("second");
        manager.a(first);
        manager.a(second);
        System.out.println("stored after two adds: " + stored);
        ArrayList<p1> dispatched = new ArrayList<>();
        // The method reference appends whatever z0 passes to this callback to the list printed
        // next.
        manager.a(dispatched::add);
        System.out.println("recovered for dispatch: " + dispatched);
        // Set.of gives an immutable set holding only the first object; since Named has no equals,
        // removal from the LinkedHashSet matches by identity.
        manager.a(Set.of(first));
        System.out.println("stored after deleting first: " + stored);
        manager.a();
        // The last print shows whether an add made after manager.a() still reaches the set.
        manager.a(new Named("third"));
        System.out.println("stored after an add past close: " + stored);
    }

    private static void installedWithoutStore(Application app) {
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
    }

    /**
     * Implementing p1 takes nothing more than this, and toString gives each object a readable name
     * in the printed sets.
     */
    private static final class Named implements p1 {
        private final String name;
        Named(String name) { this.name = name; }
        @Override public String toString() { return name; }
    }
}
