/*
 * Answers location requests from the last fixes that LocationManager2 holds for the GPS and
 * network providers. It picks the newer fix and hands it to the callback to build the result, or
 * asks the callback for an unknown result when neither fix exists.
 */
package com.alvotia.core;

import android.location.Location;
import android.location.LocationManager;

public class LastLocationSource implements LocationSource {
	private final LocationManager2 locationManager;
	private final LocationResultCallback snapshotBuilder;

	public LastLocationSource(LocationManager2 locationManager, LocationResultCallback snapshotBuilder) {
		this.locationManager = locationManager;
		this.snapshotBuilder = snapshotBuilder;
	}

	@Override
	public TimestampedValue getLocation(boolean isOldPosition) {
		Location gpsLocation = locationManager.getLastLocation(LocationManager.GPS_PROVIDER);
		Location networkLocation = locationManager.getLastLocation(LocationManager.NETWORK_PROVIDER);

		if (gpsLocation != null && networkLocation != null) {
			// On equal timestamps the network fix wins. For example, GPS at 1000 and network at
			// 1000 picks network, while GPS at 1001 picks GPS.
			boolean gpsIsMoreRecent = gpsLocation.getTime() > networkLocation.getTime();
			return gpsIsMoreRecent
					? snapshotBuilder.fromLocation(gpsLocation, isOldPosition)
					: snapshotBuilder.fromLocation(networkLocation, isOldPosition);
		} else if (gpsLocation != null) {
			return snapshotBuilder.fromLocation(gpsLocation, isOldPosition);
		} else if (networkLocation != null) {
			return snapshotBuilder.fromLocation(networkLocation, isOldPosition);
		} else {
			return snapshotBuilder.fromUnknown(isOldPosition);
		}
	}

	@Override
	public Long getTimestamp() {
		// Passes false for isOldPosition and returns the resulting value's timestamp.
		return getLocation(false).getTimestamp();
	}
}
