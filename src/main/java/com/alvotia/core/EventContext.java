/*
 * Holds optional attributes of an event and its device, app, user, network and consent context.
 * Every field is a public reference type, so each starts as null and null means not set. Getters
 * and setters assign and return the stored object directly, so a list or set passed in is still
 * shared with the caller, and nothing is checked. Only some fields have accessors, and code can
 * also read or write the public fields directly.
 */
package com.alvotia.core;

import java.util.List;
import java.util.Set;

public class EventContext {
    /**
     * A separate set from tags; setting one does not change the other.
     */
    public Set<String> tagSetValues;
    /**
     * Boxed, so it can also be null besides true or false.
     */
    public Boolean enabled;

    public String userId;

    public Float score;

    public Integer count;

    public Long timestamp;
    public String deviceId;
    /**
     * Separate from historyList; getHistory and setHistory touch only this field.
     */
    public List<String> history;

    public String sessionId;

    public String appId;
    public String appVersion;
    public String userKey;
    public String sdkVersion;

    public String locale;
    public String region;

    /**
     * getLocation and setLocation read and write this field.
     */
    public ConsentSet location;
    public List<String> historyList;
	/**
	 * getSignalList and setSignals use this field; signalsValues, declared further down, is a
	 * different list.
	 */
	public List<String> signals;

	public List<String> warnings;

	/**
	 * getTags returns this same set object, so changes made through it change the stored tags.
	 */
	public Set<String> tags;

	public String carrier;
	public Integer batteryLevel;
	public String carrierName;
	public String osVersion;
	public String deviceModel;
	public Integer version;
    public Integer hour;
    public String packageName;
    public String hashedDeviceId;
    public String installId;
    public Boolean allowed;
    public String deviceManufacturer;
    public String deviceName;
    public Float density;
    public String networkType;
    public String networkSubtype;
    public String screenDpi;
    public Integer deviceSdkVersion;
    public List<String> simCountries;
    public List<String> networkCountries;
    public List<String> simOperators;
    public List<String> networkOperators;
    public String consentVersion;
    /**
     * Has no accessor; it is set or read only through the field.
     */
    public ConsentSet consentAction;
    public Long elapsedTime;

    public Set<String> getTags() {
        return tags;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    public void setTagSetValues(Set<String> tagSetValues) {
        this.tagSetValues = tagSetValues;
    }

    public String getLocale() {
        return locale;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Returns the boxed value, which may be null, so unboxing it in a condition throws
     * NullPointerException when it was never set.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * The argument is stored as location.
     */
    public void setLocation(ConsentSet currentLocation) {
        this.location = currentLocation;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSignals(List<String> signals) {
        this.signals = signals;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public List<String> getHistory() {
        return history;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }

    public ConsentSet getLocation() {
        return location;
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    /**
     * The name differs from the field but returns signals, the list stored by setSignals.
     */
    public List<String> getSignalList() {
        return signals;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public Integer getVersion() {
        return version;
    }

    public Integer getCount() {
        return count;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Writes signalsValues, which is declared lower in the class and is separate from signals.
     */
    public void setSignalsValues(List<String> signalsValues) {
        this.signalsValues = signalsValues;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Set<String> getTagSetValues() {
        return tagSetValues;
    }

    public List<String> getSignalsValues() {
        return signalsValues;
    }

    public Float getScore() {
        return score;
    }

    public String getSdkVersion() {
		return sdkVersion;
	}

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }

    public String getUserId() {
		return userId;
	}

    public void setAppId(String appId) {
		this.appId = appId;
	}

    /**
     * Read and written only through getSignalsValues and setSignalsValues, or directly.
     */
    public List<String> signalsValues;

	public String getRegion() {
		return region;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
}
