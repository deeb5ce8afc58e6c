package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo
{
	private String scanKey;
	private String bssid;
	private Integer rssi;
	private Integer frequency;
	private Long timestamp;
	private Boolean tracked;
	private Boolean secured;
	private String venueName;
	private String channelWidth;
	private Boolean is80211mcResponder;

	public DeviceInfo(WifiScanRecord wifiScanRecord)
	{
		scanKey = wifiScanRecord.getScanKey();
		bssid = wifiScanRecord.getBssid();
		rssi = wifiScanRecord.getRssi();
		frequency = wifiScanRecord.getFrequency();
		timestamp = wifiScanRecord.getTimestamp();
		tracked = wifiScanRecord.isTracked();
		secured = wifiScanRecord.isSecured();
		venueName = wifiScanRecord.getVenueName();
		channelWidth = wifiScanRecord.getChannelWidth();
		is80211mcResponder = wifiScanRecord.get80211mcResponder();
	}

	public Map<String, Serializable> toMap()
	{
		Map<String, Serializable> map = new HashMap<>();
		MapUtils.put(map, MapKeys2.sessionId, scanKey);
		MapUtils.put(map, MapKeys2.deviceId, bssid);
		MapUtils.put(map, MapKeys2.versionCode, rssi);
		MapUtils.put(map, MapKeys2.buildNumber, frequency);
		MapUtils.put(map, MapKeys2.timestamp, timestamp);
		MapUtils.put(map, MapKeys2.isEnabled, tracked);
		MapUtils.put(map, MapKeys2.isRooted, secured);
		MapUtils.put(map, MapKeys2.locale, venueName);
		MapUtils.put(map, MapKeys2.userName, channelWidth);
		MapUtils.put(map, MapKeys2.isTest, is80211mcResponder);
		return map;
	}
}
