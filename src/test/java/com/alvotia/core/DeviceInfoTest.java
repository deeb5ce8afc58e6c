/*
 * Checks three things. DeviceInfoCollector2 takes model and manufacturer from Build, as set
 * through ShadowBuild. UsageStatsSource reports the standby bucket set on the UsageStatsManager
 * shadow. InstallTracker reports a fresh install once, with the package's first install time.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deviceFactsComeFromTheDevice() {
        ShadowBuild.setModel("Pixel Test");
        ShadowBuild.setManufacturer("Acme Devices");
        DeviceInfo4 info = new DeviceInfoCollector2(context).collect();
        assertEquals("Pixel Test", info.getModel());
        assertEquals("Acme Devices", info.getManufacturer());

        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).setCurrentAppStandbyBucket(UsageStatsManager.STANDBY_BUCKET_RARE);
        // getStandbyBucket returns an Integer, so the expected value is boxed for assertEquals.
        assertEquals(Integer.valueOf(UsageStatsManager.STANDBY_BUCKET_RARE), new UsageStatsSource(context).getStandbyBucket());
    }

    @Test
    public void installStateChangesAreSeen() throws Exception {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The edited PackageInfo is installed through the shadow, so getPackageInfo then reports
        // this install time.
        packageInfo.firstInstallTime = 1_000_000L;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);

        InstallTracker tracker = new InstallTracker(context);
        // The first refresh finds no earlier marker and reports fresh_install with the install
        // time of 1,000,000 ms.
        tracker.refresh();
        assertEquals("fresh_install", tracker.getInstallState().getTrigger());
        assertEquals(Long.valueOf(1_000_000L), tracker.getInstallState().getInstallTime());

        // the marker written by the first check means nothing new to report
        tracker.refresh();
        assertNull(tracker.getInstallState().getTrigger());
    }
}
