package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo
{
	private String deviceId;
	private String sessionId;
	private Integer versionCode;
	private Integer buildNumber;
	private Long timestamp;
	private Boolean isEnabled;
	private Boolean isRooted;
	private String locale;
	private String userName;
	private Boolean isTest;

	public DeviceInfo(WifiScanRecord wifiScanRecord)
	{
		deviceId = wifiScanRecord.getScanKey();
		sessionId = wifiScanRecord.getBssid();
		versionCode = wifiScanRecord.getRssi();
		buildNumber = wifiScanRecord.getFrequency();
		timestamp = wifiScanRecord.getTimestamp();
		isEnabled = wifiScanRecord.isTracked();
		isRooted = wifiScanRecord.isSecured();
		locale = wifiScanRecord.getVenueName();
		userName = wifiScanRecord.getChannelWidth();
		isTest = wifiScanRecord.get80211mcResponder();
	}

	public Map<String, Serializable> toMap()
	{
		Map<String, Serializable> map = new HashMap<>();
		MapUtils.put(map, MapKeys2.sessionId, deviceId);
		MapUtils.put(map, MapKeys2.deviceId, sessionId);
		MapUtils.put(map, MapKeys2.versionCode, versionCode);
		MapUtils.put(map, MapKeys2.buildNumber, buildNumber);
		MapUtils.put(map, MapKeys2.timestamp, timestamp);
		MapUtils.put(map, MapKeys2.isEnabled, isEnabled);
		MapUtils.put(map, MapKeys2.isRooted, isRooted);
		MapUtils.put(map, MapKeys2.locale, locale);
		MapUtils.put(map, MapKeys2.userName, userName);
		MapUtils.put(map, MapKeys2.isTest, isTest);
		return map;
	}
}
