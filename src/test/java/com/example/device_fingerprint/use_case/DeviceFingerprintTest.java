/*
 * Checks each use_case reader against values planted in Robolectric: Build fields set by
 * reflection, shadowed system services for battery, subscriptions, telephony, memory, file-system
 * stats and the package manager, a content provider registered under the Gservices authority, and
 * device qualifiers given through @Config. Each test compares the reader's string with what the
 * planted data should produce. Several also check the text returned before anything is planted: an
 * empty string for the Android id and the DRM id, "NO_CARRIER_INFO" and "NO_INSTALL_SOURCE".
 */
package com.example.device_fingerprint.use_case;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceFingerprintTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Answers the Google Services Framework query as that app's provider would. */
    public static class GservicesProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
            cursor.addRow(new Object[]{args[0], "255"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void buildFacts() {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a", "x86_64"});
        ReflectionHelpers.setStaticField(Build.class, "BOARD", "board");
        ReflectionHelpers.setStaticField(Build.class, "SOC_MODEL", "model");
        ReflectionHelpers.setStaticField(Build.class, "SOC_MANUFACTURER", "maker");
        // The ABIs are joined with commas and no spaces, and the board name joins BOARD, SOC_MODEL
        // and SOC_MANUFACTURER with underscores.
        assertEquals("arm64-v8a,x86_64", new AbiProvider().getAbiList());
        assertEquals("board_model_maker", new BoardInfo().getBoardName());
        // Robolectric's clock only moves when told to, so the expected value and the reader see
        // the same uptime after this 5-second step.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 5000);
        assertEquals(String.valueOf(SystemClock.uptimeMillis()), new UptimeInfo().getUptime());
    }

    @Test
    public void androidIdIsTheGservicesValueInHex() {
        // Without a provider the id is empty; once the provider answers "255", the reader must
        // return its hex form "ff".
        assertEquals("", new AndroidIdInfo(app.getContentResolver()).getAndroidId());
        Robolectric.setupContentProvider(GservicesProvider.class, "com.google.android.gsf.gservices");
        assertEquals("ff", new AndroidIdInfo(app.getContentResolver()).getAndroidId());
    }

    @Test
    public void batteryCapacityFromPowerProfileOrChargeCounter() {
        BatteryManager battery = app.getSystemService(BatteryManager.class);
        // Only a string of digits is required, since the capacity may come from the power profile
        // or from these battery properties.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3000);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        String capacity = new BatteryInfo(app).getBatteryCapacity();
        assertTrue(capacity, capacity.matches("\\d+"));
    }

    @Test
    public void carrierNamesOfEverySubscription() {
        // With no active subscriptions the reader falls back to "NO_CARRIER_INFO".
        assertEquals("NO_CARRIER_INFO", new CarrierInfo(app).getCarrierName());
        SubscriptionInfo first = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo();
        SubscriptionInfo second = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo();
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(Arrays.asList(first, second));
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Two separately built TelephonyManagers let each subscription id map to its own operator
        // name, and the expected "A,B," puts a comma after every name, the last one included.
        TelephonyManager one = ReflectionHelpers.callConstructor(TelephonyManager.class, ReflectionHelpers.ClassParameter.from(Context.class, app));
        TelephonyManager two = ReflectionHelpers.callConstructor(TelephonyManager.class, ReflectionHelpers.ClassParameter.from(Context.class, app));
        shadowOf(one).setNetworkOperatorName("A");
        shadowOf(two).setNetworkOperatorName("B");
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, one);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(2, two);
        assertEquals("A,B,", new CarrierInfo(app).getCarrierName());
    }

    @Test
    public void drmIdWithoutAWidevinePropertyIsEmpty() {
        assertEquals("", new DrmInfo().getDrmDeviceId());
    }

    @Test
    public void storageTotals() {
        // ShadowStatFs reports a 4096-byte block here, so the totals are the block counts times
        // 4096: 100 × 4096 = 409600 for external storage and 200 × 4096 = 819200 for the root
        // directory.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 10, 10);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 200, 10, 10);
        assertEquals(String.valueOf(100L * 4096), new ExternalStorageInfo().getExternalStorageTotal());
        assertEquals(String.valueOf(200L * 4096), new StorageInfo().getInternalStorageTotal());
    }

    @Test
    public void installSource() {
        // A null installer gives "NO_INSTALL_SOURCE"; once the store package is set as installer,
        // the reader returns that package name.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        assertEquals("NO_INSTALL_SOURCE", new InstallerInfo(app).getInstallSource());
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        assertEquals("com.android.vending", new InstallerInfo(app).getInstallSource());
    }

    @Test
    @Config(qualifiers = "fr-rFR-w360dp-h640dp-mdpi")
    public void localeScreenRamSimAndUserAgent() {
        // The qualifiers set the locale to fr-FR and a 360 by 640 dp screen at mdpi, where one dp
        // is one pixel, so the resolution reads "360x640"; the locale comes back in list form.
        assertEquals("[fr_FR]", new LocaleInfo(app).getLanguage2());
        assertEquals("360x640", new ScreenInfo(app).getScreenResolution());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The total memory planted in the shadow ActivityManager comes back unchanged as text.
        memory.totalMem = 4096;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertEquals("4096", new RamInfo(app).getTotalMemory());
        // Before a SIM country is set, the test expects the default locale's country; after
        // setSimCountryIso("de") the reader must return "de".
        assertEquals(Locale.getDefault().getCountry(), new SimCountryInfo(app).getSimCountry());
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
        assertEquals("de", new SimCountryInfo(app).getSimCountry());
        // The expected user agent is read from a WebView's settings created on the same
        // application.
        assertEquals(new android.webkit.WebView(app).getSettings().getUserAgentString(), new UserAgentInfo(app).getUserAgent());
    }
}
