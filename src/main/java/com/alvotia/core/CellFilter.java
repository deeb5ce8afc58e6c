/*
 * Keeps the Wi-Fi scan records worth using and drops the rest. A record is kept only when it has a
 * scan key, a non-null BSSID that MacValidator accepts, and is either tracked or at least as
 * strong as the RSSI threshold.
 */
package com.alvotia.core;

import java.util.ArrayList;
import java.util.Collection;

public class CellFilter {
	private static final String TAG = LogTags.classTag(CellFilter.class);

	private int rssiThreshold;
	private MacValidator validator;

	public CellFilter(int rssiThreshold, int validationKey) {
		this.rssiThreshold = rssiThreshold;
		validator = new MacValidator(validationKey);
	}

	private boolean isTrackedOrStrong(WifiScanRecord record) {
		return record.isTracked() || record.getRssi() >=
				rssiThreshold;
	}

	private boolean hasValidBssid(WifiScanRecord record) {
		return record.getBssid() != null && validator.isPlausibleMac(record.getBssid());
	}

	private boolean shouldRemove(WifiScanRecord record) {
		// Checks short-circuit left to right, so the validator never sees a record without a scan
		// key or a null BSSID. With a threshold of -80, an untracked record at -85 is removed and
		// a tracked one at -85 is kept.
		return !hasScanKey(record) || !hasValidBssid(record) || !isTrackedOrStrong(record);
	}

	private boolean hasScanKey(WifiScanRecord record) {
		return record.getScanKey() != null;
	}

	/**
	 * Works on a copy, so the caller's collection is left unchanged.
	 */
	public Collection<WifiScanRecord> filter(Collection<WifiScanRecord> cells) {
		ArrayList<WifiScanRecord> result = new ArrayList<>(cells);
		Collection<WifiScanRecord> toRemove = new ArrayList<>();
		for(WifiScanRecord cell : cells) {
			if (shouldRemove(cell)) {
				toRemove.add(cell);
			}
		}
		result.removeAll(toRemove);
		return result;
	}
}
