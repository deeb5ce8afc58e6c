/*
 * Runs a Bluetooth LE scan, keeps the latest sighting per device address and turns the sightings
 * into BeaconInfo objects, adding iBeacon UUID, major and minor when an advertisement carries
 * them. initialize must run first to obtain the adapter, scanner and settings. startScan then
 * clears old results and starts the platform scan with the DelegatingScanCallback, whose delegate
 * fills scanResults. drainResults converts and empties the map, and stopScan ends the scan. A
 * missing adapter, Bluetooth being off or a scan failure is reported to the ScanErrorListener as a
 * Bluetooth system-service LocationError.
 */
package com.alvotia.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BluetoothScanner {
    private static final String TAG = LogTags.classTag(BluetoothScanner.class);
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    public BluetoothAdapter adapter;
    public BluetoothLeScanner scanner;
    private final DelegatingScanCallback scanCallback;
    public ScanSettings scanSettings;
    public boolean scanning;
    /**
     * Keyed by device address, so a repeat sighting replaces the earlier one and each device
     * appears at most once per drain.
     */
    public Map<String, ScanResult> scanResults = null;
    private final ScanErrorListener listener;

    public BluetoothScanner(final DelegatingScanCallback callback, final ScanErrorListener scannerListener) {
        this.scanCallback = callback;
        this.scanResults = new HashMap();
        this.listener = scannerListener;
        callback.setDelegate(new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    // Results lacking a device or address are dropped, which is what lets
                    // drainResults call getDevice() without checks.
                    if (!(result.getDevice() == null || result.getDevice().getAddress() == null)) {
                        BluetoothScanner.this.scanResults.put(result.getDevice().getAddress(), result);
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                // Code 1 is ScanCallback.SCAN_FAILED_ALREADY_STARTED and is ignored; any other
                // code is reported and clears scanning so startScan can try again.
                if (errorCode != 1) {
                    scannerListener.onError(LocationError.systemService(LocationError.BLUETOOTH));
                    BluetoothScanner.this.scanning = false;
                }
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (!(result.getDevice() == null || result.getDevice().getAddress() == null)) {
                    BluetoothScanner.this.scanResults.put(result.getDevice().getAddress(), result);
                }
            }
        });
    }

    /**
     * Two uppercase hex digits per byte, high nibble first: 0xAB gives v = 171, 171 >>> 4 = 10 for
     * 'A' and 171 & 15 = 11 for 'B'.
     */
    private String bytesToHex(byte[] bytes) {
        char[] text = new char[(bytes.length * 2)];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 255;
            text[j * 2] = HEX_CHARS[v >>> 4];
            text[(j * 2) + 1] = HEX_CHARS[v & 15];
        }
        return new String(text);
    }

    // Looks for the iBeacon prefix (0x02 0x15) and reads UUID, major and minor after it.
    private void parseIBeacon(byte[] scanRecord, BeaconInfo.Builder builder) {
        boolean isBeacon = false;
        // The 0x02 0x15 pair is sought at offsets 4 to 7, and location + 24 must fit in the record
        // so the 16 UUID bytes and 4 major/minor bytes after the pair exist; a 25-byte record
        // stops at once.
        int iBeaconLocation = 2;
        while (true) {
            if (iBeaconLocation > 5 || iBeaconLocation + 24 > scanRecord.length) {
                break;
            } else if ((scanRecord[iBeaconLocation + 2] & 255) == 2 && (scanRecord[iBeaconLocation + 3] & 255) == 21) {
                isBeacon = true;
                break;
            } else {
                iBeaconLocation++;
            }
        }
        if (isBeacon) {
            byte[] uuidBytes = new byte[16];
            System.arraycopy(scanRecord, iBeaconLocation + 4, uuidBytes, 0, 16);
            String uuidHex = bytesToHex(uuidBytes);
            String uuidString = uuidHex.substring(0, 8) + "-" + uuidHex.substring(8, 12) + "-" + uuidHex.substring(12, 16) + "-" + uuidHex.substring(16, 20) + "-" + uuidHex.substring(20, 32);
            // Big-endian 16-bit values: bytes 0x01 0x02 give 1 * 256 + 2 = 258.
            int major = ((scanRecord[iBeaconLocation + 20] & 255) * 256) + (scanRecord[iBeaconLocation + 21] & 255);
            int minor = ((scanRecord[iBeaconLocation + 22] & 255) * 256) + (scanRecord[iBeaconLocation + 23] & 255);
            builder.setRegion(uuidString).setMajorVersion(Integer.valueOf(major)).setMinorVersion(Integer.valueOf(minor));
        }
    }

    private boolean isBluetoothReady() {
        BluetoothAdapter bluetoothAdapter = this.adapter;
        // State 12 is BluetoothAdapter.STATE_ON.
        if (bluetoothAdapter == null || this.scanner == null || !bluetoothAdapter.isEnabled() || this.adapter.getState() != 12) {
            return false;
        }
        return true;
    }

    public boolean startScan() {
        // A call while already scanning returns false and reports nothing.
        if (!this.scanning) {
            // A scanner still null after initialize is fetched again here; only a missing adapter
            // fails at this point.
            if (this.scanner == null) {
                BluetoothAdapter bluetoothAdapter = this.adapter;
                if (bluetoothAdapter == null) {
                    this.listener.onError(LocationError.systemService(LocationError.BLUETOOTH));
                    return false;
                }
                this.scanner = bluetoothAdapter.getBluetoothLeScanner();
            }
            if (isBluetoothReady()) {
                this.scanResults.clear();
                this.scanning = true;
                // An empty filter list means no filtering, so every advertising device reaches the
                // delegate.
                this.scanner.startScan(new ArrayList(), this.scanSettings, this.scanCallback);
                return true;
            }
            this.listener.onError(LocationError.systemService(LocationError.BLUETOOTH));
        }
        return false;
    }

    public Set<BeaconInfo> drainResults() {
        Set<BeaconInfo> scanResultsDrained = new HashSet<>();
        for (ScanResult scanResult : this.scanResults.values()) {
            BeaconInfo.Builder scanResultBuilder = new BeaconInfo.Builder().setLabel(scanResult.getDevice().getName()).setToken(scanResult.getDevice().getAddress()).setLevel(scanResult.getRssi());
            if (scanResult.getScanRecord() != null) {
                parseIBeacon(scanResult.getScanRecord().getBytes(), scanResultBuilder);
            }
            scanResultsDrained.add(scanResultBuilder.build());
        }
        // Each sighting is returned by one drain only.
        this.scanResults.clear();
        return scanResultsDrained;
    }

    public void initialize() {
        BluetoothManager bluetoothManager = (BluetoothManager) ContextHolder.getAppContext().getSystemService("bluetooth");
        if (bluetoothManager != null) {
            this.adapter = bluetoothManager.getAdapter();
        }
        BluetoothAdapter bluetoothAdapter = this.adapter;
        if (bluetoothAdapter != null) {
            // Scan mode 0 is ScanSettings.SCAN_MODE_LOW_POWER; with no adapter, settings and
            // scanner stay unset and startScan reports an error.
            this.scanSettings = new ScanSettings.Builder().setScanMode(0).build();
            this.scanner = bluetoothAdapter.getBluetoothLeScanner();
        }
    }

    public void stopScan() {
        if (this.scanning) {
            // scanning is cleared even when the platform stop is skipped, so a later startScan is
            // not blocked.
            if (isBluetoothReady()) {
                this.scanner.stopScan(this.scanCallback);
            }
            this.scanning = false;
        }
    }
}
