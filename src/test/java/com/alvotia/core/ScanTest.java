/*
 * Drives scanning and connectivity code through Robolectric shadows. Bluetooth LE results pass
 * from DelegatingScanCallback into BluetoothScanner, Wi-Fi result lists are compared by
 * WifiScanSnapshot, and network state is read through NetworkUtils and ConnectivityMonitor.
 * CellTowerTask turns telephony cell info into CellSignals and cellular state. setUp wires a new
 * callback into a new scanner whose error listener appends to `errors`, so each test sees only its
 * own errors. Several tests change shadow state after building the object under test and expect
 * the new state to be used.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private Context context;
    /**
     * Collects every LocationError the scanner reports, in order.
     */
    private final List<LocationError> errors = new ArrayList<>();
    private DelegatingScanCallback callback;
    private BluetoothScanner scanner;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ContextHolder.init(context);
        callback = new DelegatingScanCallback();
        scanner = new BluetoothScanner(callback, errors::add);
    }

    // An iBeacon advertisement: flags, then Apple manufacturer data 0x02 0x15, UUID, major 258, minor 772.
    private static byte[] beaconRecord() {
        // 30 bytes: a 3-byte flags structure, then a 27-byte manufacturer structure. Its length
        // byte 0x1A = 26 covers the type, the 2-byte company id, the 2-byte prefix, a 16-byte
        // UUID, 2-byte major, 2-byte minor and 1 power byte.
        byte[] record = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        // The UUID bytes run A0 to AF, which yields the expected UUID string A0A1A2A3-A4A5-....
        for (int i = 0; i < 16; i++) record[9 + i] = (byte) (0xA0 + i);
        // Major and minor are big-endian: 1 × 256 + 2 = 258 and 3 × 256 + 4 = 772. The last byte
        // is the power field.
        record[25] = 1; record[26] = 2; record[27] = 3; record[28] = 4; record[29] = (byte) 0xC5;
        return record;
    }

    @Test
    public void bluetoothResultsBecomeBeaconsOncePerDevice() {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // -60 is the RSSI, expected back as the beacon level.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(beaconRecord()), -60, 0L);

        callback.onScanResult(1, result);
        // The same device arrives once singly and twice in a batch; all three deliveries must
        // collapse into one beacon.
        callback.onBatchScanResults(Arrays.asList(result, result));

        Set<BeaconInfo> beacons = scanner.drainResults();
        assertEquals(1, beacons.size());
        BeaconInfo beacon = beacons.iterator().next();
        // The device address becomes the beacon token.
        assertEquals("00:11:22:33:44:55", beacon.getToken());
        assertEquals(-60, beacon.getLevel());
        assertEquals("A0A1A2A3-A4A5-A6A7-A8A9-AAABACADAEAF", beacon.getRegion());
        assertEquals(Integer.valueOf(258), beacon.getMajorVersion());
        assertEquals(Integer.valueOf(772), beacon.getMinorVersion());
        // Draining clears the buffer, so a second drain is empty.
        assertTrue(scanner.drainResults().isEmpty());
    }

    @Test
    public void bluetoothOffOrFailedScanReportsSystemServiceError() {
        // initialize runs first so scanner.adapter is available to shadow.
        scanner.initialize();
        shadowOf(scanner.adapter).setEnabled(false);
        assertFalse(scanner.startScan());
        // A disabled adapter makes startScan return false and report exactly one Bluetooth
        // system-service error.
        assertEquals(Collections.singletonList(LocationError.systemService(LocationError.BLUETOOTH)), errors);

        // scanning is forced true so the test can see which failure codes reset it.
        scanner.scanning = true;
        callback.onScanFailed(1); // already started: not an error
        assertTrue(scanner.scanning);
        // A code other than 1 stops scanning and adds a second error.
        callback.onScanFailed(2);
        assertFalse(scanner.scanning);
        assertEquals(2, errors.size());
    }

    @SuppressWarnings("deprecation")
    private static android.net.wifi.ScanResult wifi(String bssid, int level) {
        android.net.wifi.ScanResult result = new android.net.wifi.ScanResult();
        result.BSSID = bssid;
        result.SSID = "net";
        result.level = level;
        result.frequency = 2412;
        return result;
    }

    @Test
    public void wifiScansFromTheManagerAreComparedAsSets() {
        WifiManager wifiManager = context.getSystemService(WifiManager.class);
        shadowOf(wifiManager).setScanResults(Arrays.asList(wifi("aa:aa", -50), wifi("bb:bb", -70)));

        WifiScanSnapshot snapshot = new WifiScanSnapshot();
        // A new snapshot counts null as the same as nothing stored, while any real list differs.
        // Once scans are stored, null differs.
        assertTrue(snapshot.sameScans(null));
        assertFalse(snapshot.sameScans(wifiManager.getScanResults()));
        snapshot.setScans(wifiManager.getScanResults());

        // Order does not matter, but a level change of 1 dBm or a missing entry makes the lists
        // differ.
        assertTrue(snapshot.sameScans(Arrays.asList(wifi("bb:bb", -70), wifi("aa:aa", -50))));
        assertFalse(snapshot.sameScans(Arrays.asList(wifi("bb:bb", -71), wifi("aa:aa", -50))));
        assertFalse(snapshot.sameScans(Collections.singletonList(wifi("aa:aa", -50))));
        assertFalse(snapshot.sameScans(null));
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo network(int type, NetworkInfo.State state) {
        // Every network has subtype LTE and the available flag set; only the type and the state
        // vary.
        return ShadowNetworkInfo.newInstance(null, type, TelephonyManager.NETWORK_TYPE_LTE, true, state);
    }

    @Test
    public void requestNetworkStateHasTypeOnlyWhileConnectedAndSubtypeOnlyOnMobile() throws Exception {
        ShadowConnectivityManager connectivity = shadowOf(context.getSystemService(ConnectivityManager.class));
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED));
        NetworkState3 wifi, mobile = new NetworkState3(NetworkUtils.getNetworkInfo(context));
        // "0" and "13" are the platform values of TYPE_MOBILE and NETWORK_TYPE_LTE as strings.
        assertEquals(Arrays.asList("0", "13"), Arrays.asList(mobile.getType(), mobile.getSubtype()));
        // Passes without throwing while a mobile network is connected.
        NetworkUtils.ensureConnected(context);

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTING));
        wifi = new NetworkState3(NetworkUtils.getNetworkInfo(context));
        // A connecting Wi-Fi network still has type "1", but no subtype, because the subtype is
        // kept only for mobile.
        assertEquals(Arrays.asList("1", null), Arrays.asList(wifi.getType(), wifi.getSubtype()));

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
        // A disconnected network or no active network gives a null type.
        assertNull(new NetworkState3(NetworkUtils.getNetworkInfo(context)).getType());
        connectivity.setActiveNetworkInfo(null);
        assertNull(new NetworkState3(NetworkUtils.getNetworkInfo(context)).getType());
        // With no active network, ensureConnected must throw NotConnectedException; reaching fail
        // means it did not.
        try {
            NetworkUtils.ensureConnected(context);
            fail();
        } catch (NotConnectedException expected) {
        }
    }

    /**
     * Every cell shares MCC 262, TAC 56 and RSRP -100 and differs only in CI and MNC.
     */
    private static CellInfoLte lte(int ci, String mnc) {
        return CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc(mnc).setCi(ci).setTac(56).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-100).build()).build();
    }

    @Test
    public void telephonyCellsBecomeValidSignalsOncePerCell() {
        CellTowerTask task = new CellTowerTask.Builder(context, null).build();
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        // Null cell info from telephony yields null, not an empty collection.
        shadowOf(telephony).setAllCellInfo(null);
        assertNull(task.readCellInfos());

        // Four cells: a duplicate of 1234, one with CI Integer.MAX_VALUE (the platform's
        // unavailable value) and one with no MNC. Only the first 1234 is expected to survive.
        shadowOf(telephony).setAllCellInfo(Arrays.asList(lte(1234, "01"), lte(1234, "01"),
                lte(Integer.MAX_VALUE, "01"), lte(1235, null)));
        Collection<CellSignal> cells = task.readCellInfos();
        assertEquals(1, cells.size());
        CellSignal cell = cells.iterator().next();
        // String MCC and MNC come back as ints, so "01" becomes 1; the RSRP -100 becomes the dBm
        // value.
        assertEquals(Arrays.asList(CellSignal.TYPE_LTE, 1234, 56, 262, 1, -100), Arrays.asList(cell.getType(),
                cell.getCid(), cell.getLac(), cell.getMcc(), cell.getMnc(), cell.getDbm()));
    }

    @Test
    public void defaultNetworkCallbacksReachListenersUntilTheLastIsRemoved() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        ConnectivityMonitor monitor = new ConnectivityMonitor(context);
        List<Boolean> changes = new ArrayList<>();
        NetworkListener listener = changes::add;
        // Adding the listener registers a default-network callback with ConnectivityManager; the
        // loop drives every registered callback.
        monitor.addListener(listener, null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
            callback.onLost(manager.getActiveNetwork());
        }
        // onAvailable reaches the listener as true and onLost as false.
        assertEquals(Arrays.asList(true, false), changes);
        monitor.removeListener(listener);
        // Removing the last listener unregisters the callback.
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void activeCellularNetworkBecomesConnectedMobileStateWithOperators() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED));
        // The active network is given a cellular transport so the monitor treats it as mobile.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(),
                new NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build());
        shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Carrier");
        ConnectivityMonitor monitor = new ConnectivityMonitor(context);
        CellTowerTask task = new CellTowerTask.Builder(context, null).build();

        NetworkInfoSnapshot snapshot = monitor.getNetworkInfo();
        assertEquals(Arrays.asList(3, 6), Arrays.asList(snapshot.getType(), snapshot.getState()));
        // The cell state is compared with a mobile state built from the same state code, the
        // active subtype name and the shadow operator name.
        assertTrue(task.toCellState(snapshot).isSameAs(NetworkState.ofMobile(6,
                manager.getActiveNetworkInfo().getSubtypeName(), Collections.singletonList("Carrier"))));

        shadowOf(manager).setActiveNetworkInfo(null);
        // After the active network is cleared, the monitor built earlier returns null, so it reads
        // the current state on each call.
        assertNull(monitor.getNetworkInfo());
        // A null snapshot maps to the fixed type and state pair shown.
        assertTrue(task.toCellState(null).isSameAs(NetworkState.ofTypeAndState(1, 5)));
    }
}
