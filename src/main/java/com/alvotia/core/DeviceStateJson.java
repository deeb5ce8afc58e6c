package com.alvotia.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceStateJson {
    private static final String KEY_ACTIVE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_LABEL = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_TITLE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_CODE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SUMMARY = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_ALIASES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_GROUPS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_OWNER = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_LOCKED = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_HIDDEN = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_REGION = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_ZONE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SOURCE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_CREATED_AT = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_MODE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_LEVEL = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_KIND = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_PINNED = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_VISIBLE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_MUTED = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_COUNT = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_RATIO = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_TOTAL = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_READY = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_HOST = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_PATH = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SCOPE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_THEME = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_LOCALE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_PLATFORM = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_BRAND = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_MODEL = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_UPDATED_AT = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SCORE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_WEIGHT = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SCALE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_EXPIRES_AT = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_CARRIER = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_ROOTED = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_EMULATOR = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SERIAL = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_IMEI = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_WIDTH = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SIZE_BYTES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_HEIGHT = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_DEPTH = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_DENSITY = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_PERMISSIONS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SESSION_ID = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_CODES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_ADDRESS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_CHARGING = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_UPTIME = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_BOOT_TIME = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SENSORS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_NETWORKS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_IPS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_APPS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_ACCOUNTS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_PACKAGES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_CERTS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_HASHES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SETTINGS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_FINGERPRINT = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_FLAGS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_FEATURES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_EXTRAS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_DEBUG = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_EVENTS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_LOGS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_TIMEZONE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_DARK_MODE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_LANGUAGES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_BROWSERS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_FONTS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_COOKIES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_BATTERY = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_DRIVES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SECURE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_TOKENS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_VENDOR = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_FIRST_SEEN = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_LAST_SEEN = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_ELAPSED = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_NETWORK = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_BUNDLE = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_CLASSES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_MODULES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_REBOOTED = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_TRUSTED = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_AGENT = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_TOKEN = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_PROFILES = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_SIGNALS = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_STARTED = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_ENDED = StringDecryptor.decryptBytes(new byte[] {});
    private static final String KEY_DELTA = StringDecryptor.decryptBytes(new byte[] {});
  
  public static JSONObject toJson(DeviceStateMapper obj) throws JsonParseException {
    try {
      JSONObject json = new JSONObject();
      json.put(KEY_ACTIVE, obj.active);
      json.put(KEY_LABEL, obj.label);
      json.put(KEY_TITLE, obj.title);
      json.put(KEY_CODE, obj.code);
      json.put(KEY_SUMMARY, obj.summary);
      if (obj.aliases != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.aliases) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_ALIASES, arr);
      }
      if (obj.groups != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.groups) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_GROUPS, arr);
      }
      json.put(KEY_OWNER, obj.owner);
      json.put(KEY_LOCKED, obj.locked);
      json.put(KEY_HIDDEN, obj.hidden);
      json.put(KEY_REGION, obj.region);
      json.put(KEY_ZONE, obj.zone);
      json.put(KEY_SOURCE, obj.source);
      json.put(KEY_CREATED_AT, obj.createdAt);
      json.put(KEY_MODE, obj.mode);
      json.put(KEY_LEVEL, obj.level);
      json.put(KEY_KIND, obj.kind);
      json.put(KEY_PINNED, obj.pinned);
      json.put(KEY_VISIBLE, obj.visible);
      json.put(KEY_MUTED, obj.muted);
      json.put(KEY_COUNT, obj.count);
      json.put(KEY_RATIO, obj.ratio);
      json.put(KEY_TOTAL, obj.total);
      json.put(KEY_READY, obj.ready);
      json.put(KEY_HOST, obj.host);
      json.put(KEY_PATH, obj.path);
      json.put(KEY_SCOPE, obj.scope);
      json.put(KEY_THEME, obj.theme);
      json.put(KEY_LOCALE, obj.locale);
      json.put(KEY_PLATFORM, obj.platform);
      json.put(KEY_BRAND, obj.brand);
      json.put(KEY_MODEL, obj.model);
      json.put(KEY_UPDATED_AT, obj.updatedAt);
      json.put(KEY_SCORE, obj.score);
      json.put(KEY_WEIGHT, obj.weight);
      json.put(KEY_SCALE, obj.scale);
      json.put(KEY_EXPIRES_AT, obj.expiresAt);
      json.put(KEY_CARRIER, obj.carrier);
      json.put(KEY_ROOTED, obj.rooted);
      json.put(KEY_EMULATOR, obj.emulator);
      json.put(KEY_SERIAL, obj.serial);
      json.put(KEY_IMEI, obj.imei);
      json.put(KEY_WIDTH, obj.width);
      json.put(KEY_SIZE_BYTES, obj.sizeBytes);
      json.put(KEY_HEIGHT, obj.height);
      json.put(KEY_DEPTH, obj.depth);
      json.put(KEY_DENSITY, obj.density);
      if (obj.permissions != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.permissions) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_PERMISSIONS, arr);
      }
      json.put(KEY_SESSION_ID, obj.sessionId);
      if (obj.codes != null) {
        JSONArray arr = new JSONArray();
        for (Integer tmp : obj.codes) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_CODES, arr);
      }
      if (obj.address != null) {
        json.put(KEY_ADDRESS, obj.address.toJson());
      }
      json.put(KEY_CHARGING, obj.charging);
      json.put(KEY_UPTIME, obj.uptime);
      json.put(KEY_BOOT_TIME, obj.bootTime);
      if (obj.sensors != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.sensors) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_SENSORS, arr);
      }
      if (obj.networks != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.networks) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_NETWORKS, arr);
      }
      if (obj.ips != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.ips) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_IPS, arr);
      }
      if (obj.apps != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.apps) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_APPS, arr);
      }
      if (obj.accounts != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.accounts) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_ACCOUNTS, arr);
      }
      if (obj.packages != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.packages) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_PACKAGES, arr);
      }
      if (obj.certs != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.certs) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_CERTS, arr);
      }
      if (obj.hashes != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.hashes) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_HASHES, arr);
      }
      if (obj.settings != null) {
        JSONArray arr = new JSONArray();
        for (SettingsState tmp : obj.settings) {
          if (tmp != null) {
            arr.put(tmp.toJson());
          }
        }
        json.put(KEY_SETTINGS, arr);
      }
      json.put(KEY_FINGERPRINT, obj.fingerprint);
      if (obj.flags != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.flags) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_FLAGS, arr);
      }
      if (obj.features != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.features) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_FEATURES, arr);
      }
      if (obj.extras != null) {
        JSONObject map = new JSONObject();
        for (Map.Entry<String, String> entry : obj.extras.entrySet()) {
          if (entry.getValue() != null) {
            map.put(entry.getKey(), entry.getValue());
          }
        }
        json.put(KEY_EXTRAS, map);
      }
      json.put(KEY_DEBUG, obj.debug);
      if (obj.events != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.events) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_EVENTS, arr);
      }
      if (obj.logs != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.logs) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_LOGS, arr);
      }
      json.put(KEY_TIMEZONE, obj.timezone);
      json.put(KEY_DARK_MODE, obj.darkMode);
      if (obj.languages != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.languages) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_LANGUAGES, arr);
      }
      if (obj.browsers != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.browsers) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_BROWSERS, arr);
      }
      if (obj.fonts != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.fonts) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_FONTS, arr);
      }
      if (obj.cookies != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.cookies) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_COOKIES, arr);
      }
      json.put(KEY_BATTERY, obj.battery);
      if (obj.drives != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.drives) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_DRIVES, arr);
      }
      json.put(KEY_SECURE, obj.secure);
      if (obj.tokens != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.tokens) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_TOKENS, arr);
      }
      json.put(KEY_VENDOR, obj.vendor);
      json.put(KEY_FIRST_SEEN, obj.firstSeen);
      json.put(KEY_LAST_SEEN, obj.lastSeen);
      json.put(KEY_ELAPSED, obj.elapsed);
      json.put(KEY_NETWORK, obj.network);
      json.put(KEY_BUNDLE, obj.bundle);
      if (obj.classes != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.classes) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_CLASSES, arr);
      }
      if (obj.modules != null) {
        JSONArray arr = new JSONArray();
        for (String tmp : obj.modules) {
          if (tmp != null) {
            arr.put(tmp);
          }
        }
        json.put(KEY_MODULES, arr);
      }
      json.put(KEY_REBOOTED, obj.rebooted);
      json.put(KEY_TRUSTED, obj.trusted);
      json.put(KEY_AGENT, obj.agent);
      json.put(KEY_TOKEN, obj.token);
      if (obj.profiles != null) {
        JSONArray arr = new JSONArray();
        for (RecordWithTypes tmp : obj.profiles) {
          if (tmp != null) {
            arr.put(tmp.toJson());
          }
        }
        json.put(KEY_PROFILES, arr);
      }
      if (obj.signals != null) {
        JSONArray arr = new JSONArray();
        for (SignalModel tmp : obj.signals) {
          if (tmp != null) {
            arr.put(tmp.toJson());
          }
        }
        json.put(KEY_SIGNALS, arr);
      }
      json.put(KEY_STARTED, obj.started);
      json.put(KEY_ENDED, obj.ended);
      json.put(KEY_DELTA, obj.delta);
      return json;
    } catch (JSONException e) {
      throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
    }
  }

  public static void fromJson(DeviceStateMapper obj, JSONObject json) throws JsonParseException {
    try {
      if (!json.isNull(KEY_ACTIVE)) {
        obj.active = json.getBoolean(KEY_ACTIVE);
      }
      if (!json.isNull(KEY_LABEL)) {
        obj.label = json.getString(KEY_LABEL);
      }
      if (!json.isNull(KEY_TITLE)) {
        obj.title = json.getString(KEY_TITLE);
      }
      if (!json.isNull(KEY_CODE)) {
        obj.code = json.getString(KEY_CODE);
      }
      if (!json.isNull(KEY_SUMMARY)) {
        obj.summary = json.getString(KEY_SUMMARY);
      }
      if (!json.isNull(KEY_ALIASES)) {
        obj.aliases = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_ALIASES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.aliases.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_GROUPS)) {
        obj.groups = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_GROUPS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.groups.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_OWNER)) {
        obj.owner = json.getString(KEY_OWNER);
      }
      if (!json.isNull(KEY_LOCKED)) {
        obj.locked = json.getBoolean(KEY_LOCKED);
      }
      if (!json.isNull(KEY_HIDDEN)) {
        obj.hidden = json.getBoolean(KEY_HIDDEN);
      }
      if (!json.isNull(KEY_REGION)) {
        obj.region = json.getString(KEY_REGION);
      }
      if (!json.isNull(KEY_ZONE)) {
        obj.zone = json.getString(KEY_ZONE);
      }
      if (!json.isNull(KEY_SOURCE)) {
        obj.source = json.getString(KEY_SOURCE);
      }
      if (!json.isNull(KEY_CREATED_AT)) {
        obj.createdAt = json.getLong(KEY_CREATED_AT);
      }
      if (!json.isNull(KEY_MODE)) {
        obj.mode = json.getString(KEY_MODE);
      }
      if (!json.isNull(KEY_LEVEL)) {
        obj.level = json.getInt(KEY_LEVEL);
      }
      if (!json.isNull(KEY_KIND)) {
        obj.kind = json.getString(KEY_KIND);
      }
      if (!json.isNull(KEY_PINNED)) {
        obj.pinned = json.getBoolean(KEY_PINNED);
      }
      if (!json.isNull(KEY_VISIBLE)) {
        obj.visible = json.getBoolean(KEY_VISIBLE);
      }
      if (!json.isNull(KEY_MUTED)) {
        obj.muted = json.getBoolean(KEY_MUTED);
      }
      if (!json.isNull(KEY_COUNT)) {
        obj.count = json.getInt(KEY_COUNT);
      }
      if (!json.isNull(KEY_RATIO)) {
        obj.ratio = json.getDouble(KEY_RATIO);
      }
      if (!json.isNull(KEY_TOTAL)) {
        obj.total = json.getInt(KEY_TOTAL);
      }
      if (!json.isNull(KEY_READY)) {
        obj.ready = json.getBoolean(KEY_READY);
      }
      if (!json.isNull(KEY_HOST)) {
        obj.host = json.getString(KEY_HOST);
      }
      if (!json.isNull(KEY_PATH)) {
        obj.path = json.getString(KEY_PATH);
      }
      if (!json.isNull(KEY_SCOPE)) {
        obj.scope = json.getString(KEY_SCOPE);
      }
      if (!json.isNull(KEY_THEME)) {
        obj.theme = json.getString(KEY_THEME);
      }
      if (!json.isNull(KEY_LOCALE)) {
        obj.locale = json.getString(KEY_LOCALE);
      }
      if (!json.isNull(KEY_PLATFORM)) {
        obj.platform = json.getString(KEY_PLATFORM);
      }
      if (!json.isNull(KEY_BRAND)) {
        obj.brand = json.getString(KEY_BRAND);
      }
      if (!json.isNull(KEY_MODEL)) {
        obj.model = json.getString(KEY_MODEL);
      }
      if (!json.isNull(KEY_UPDATED_AT)) {
        obj.updatedAt = json.getLong(KEY_UPDATED_AT);
      }
      if (!json.isNull(KEY_SCORE)) {
        obj.score = json.getDouble(KEY_SCORE);
      }
      if (!json.isNull(KEY_WEIGHT)) {
        obj.weight = json.getDouble(KEY_WEIGHT);
      }
      if (!json.isNull(KEY_SCALE)) {
        obj.scale = (float)json.getDouble(KEY_SCALE);
      }
      if (!json.isNull(KEY_EXPIRES_AT)) {
        obj.expiresAt = json.getLong(KEY_EXPIRES_AT);
      }
      if (!json.isNull(KEY_CARRIER)) {
        obj.carrier = json.getString(KEY_CARRIER);
      }
      if (!json.isNull(KEY_ROOTED)) {
        obj.rooted = json.getBoolean(KEY_ROOTED);
      }
      if (!json.isNull(KEY_EMULATOR)) {
        obj.emulator = json.getBoolean(KEY_EMULATOR);
      }
      if (!json.isNull(KEY_SERIAL)) {
        obj.serial = json.getString(KEY_SERIAL);
      }
      if (!json.isNull(KEY_IMEI)) {
        obj.imei = json.getString(KEY_IMEI);
      }
      if (!json.isNull(KEY_WIDTH)) {
        obj.width = json.getInt(KEY_WIDTH);
      }
      if (!json.isNull(KEY_SIZE_BYTES)) {
        obj.sizeBytes = json.getLong(KEY_SIZE_BYTES);
      }
      if (!json.isNull(KEY_HEIGHT)) {
        obj.height = json.getInt(KEY_HEIGHT);
      }
      if (!json.isNull(KEY_DEPTH)) {
        obj.depth = json.getInt(KEY_DEPTH);
      }
      if (!json.isNull(KEY_DENSITY)) {
        obj.density = json.getInt(KEY_DENSITY);
      }
      if (!json.isNull(KEY_PERMISSIONS)) {
        obj.permissions = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_PERMISSIONS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.permissions.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_SESSION_ID)) {
        obj.sessionId = json.getLong(KEY_SESSION_ID);
      }
      if (!json.isNull(KEY_CODES)) {
        obj.codes = new ArrayList<Integer>();
        JSONArray arr = json.optJSONArray(KEY_CODES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.codes.add(arr.getInt(i));
          }
        }
      }
      if (!json.isNull(KEY_ADDRESS)) {
        obj.address = new AddressInfo2();
        obj.address.fromJson(json.getJSONObject(KEY_ADDRESS));
      }
      if (!json.isNull(KEY_CHARGING)) {
        obj.charging = json.getBoolean(KEY_CHARGING);
      }
      if (!json.isNull(KEY_UPTIME)) {
        obj.uptime = json.getLong(KEY_UPTIME);
      }
      if (!json.isNull(KEY_BOOT_TIME)) {
        obj.bootTime = json.getLong(KEY_BOOT_TIME);
      }
      if (!json.isNull(KEY_SENSORS)) {
        obj.sensors = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_SENSORS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.sensors.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_NETWORKS)) {
        obj.networks = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_NETWORKS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.networks.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_IPS)) {
        obj.ips = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_IPS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.ips.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_APPS)) {
        obj.apps = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_APPS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.apps.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_ACCOUNTS)) {
        obj.accounts = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_ACCOUNTS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.accounts.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_PACKAGES)) {
        obj.packages = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_PACKAGES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.packages.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_CERTS)) {
        obj.certs = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_CERTS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.certs.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_HASHES)) {
        obj.hashes = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_HASHES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.hashes.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_SETTINGS)) {
        obj.settings = new ArrayList<SettingsState>();
        JSONArray arr = json.optJSONArray(KEY_SETTINGS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            SettingsState tmp = new SettingsState();
            tmp.fromJson(arr.getJSONObject(i));
            obj.settings.add(tmp);
          }
        }
      }
      if (!json.isNull(KEY_FINGERPRINT)) {
        obj.fingerprint = json.getString(KEY_FINGERPRINT);
      }
      if (!json.isNull(KEY_FLAGS)) {
        obj.flags = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_FLAGS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.flags.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_FEATURES)) {
        obj.features = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_FEATURES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.features.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_EXTRAS)) {
        obj.extras = new HashMap<String, String>();
        JSONObject map = json.optJSONObject(KEY_EXTRAS);
        if (map != null) {
          Iterator<String> it = map.keys();
          while (it.hasNext()) {
            String field = it.next();
            obj.extras.put(field, map.getString(field));
          }
        }
      }
      if (!json.isNull(KEY_DEBUG)) {
        obj.debug = json.getBoolean(KEY_DEBUG);
      }
      if (!json.isNull(KEY_EVENTS)) {
        obj.events = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_EVENTS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.events.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_LOGS)) {
        obj.logs = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_LOGS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.logs.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_TIMEZONE)) {
        obj.timezone = json.getString(KEY_TIMEZONE);
      }
      if (!json.isNull(KEY_DARK_MODE)) {
        obj.darkMode = json.getBoolean(KEY_DARK_MODE);
      }
      if (!json.isNull(KEY_LANGUAGES)) {
        obj.languages = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_LANGUAGES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.languages.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_BROWSERS)) {
        obj.browsers = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_BROWSERS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.browsers.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_FONTS)) {
        obj.fonts = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_FONTS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.fonts.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_COOKIES)) {
        obj.cookies = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_COOKIES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.cookies.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_BATTERY)) {
        obj.battery = json.getInt(KEY_BATTERY);
      }
      if (!json.isNull(KEY_DRIVES)) {
        obj.drives = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_DRIVES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.drives.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_SECURE)) {
        obj.secure = json.getBoolean(KEY_SECURE);
      }
      if (!json.isNull(KEY_TOKENS)) {
        obj.tokens = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_TOKENS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.tokens.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_VENDOR)) {
        obj.vendor = json.getString(KEY_VENDOR);
      }
      if (!json.isNull(KEY_FIRST_SEEN)) {
        obj.firstSeen = json.getLong(KEY_FIRST_SEEN);
      }
      if (!json.isNull(KEY_LAST_SEEN)) {
        obj.lastSeen = json.getLong(KEY_LAST_SEEN);
      }
      if (!json.isNull(KEY_ELAPSED)) {
        obj.elapsed = json.getLong(KEY_ELAPSED);
      }
      if (!json.isNull(KEY_NETWORK)) {
        obj.network = json.getString(KEY_NETWORK);
      }
      if (!json.isNull(KEY_BUNDLE)) {
        obj.bundle = json.getString(KEY_BUNDLE);
      }
      if (!json.isNull(KEY_CLASSES)) {
        obj.classes = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_CLASSES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.classes.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_MODULES)) {
        obj.modules = new ArrayList<String>();
        JSONArray arr = json.optJSONArray(KEY_MODULES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            obj.modules.add(arr.getString(i));
          }
        }
      }
      if (!json.isNull(KEY_REBOOTED)) {
        obj.rebooted = json.getBoolean(KEY_REBOOTED);
      }
      if (!json.isNull(KEY_TRUSTED)) {
        obj.trusted = json.getBoolean(KEY_TRUSTED);
      }
      if (!json.isNull(KEY_AGENT)) {
        obj.agent = json.getString(KEY_AGENT);
      }
      if (!json.isNull(KEY_TOKEN)) {
        obj.token = json.getString(KEY_TOKEN);
      }
      if (!json.isNull(KEY_PROFILES)) {
        obj.profiles = new ArrayList<RecordWithTypes>();
        JSONArray arr = json.optJSONArray(KEY_PROFILES);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            RecordWithTypes tmp = new RecordWithTypes();
            tmp.fromJson(arr.getJSONObject(i));
            obj.profiles.add(tmp);
          }
        }
      }
      if (!json.isNull(KEY_SIGNALS)) {
        obj.signals = new ArrayList<SignalModel>();
        JSONArray arr = json.optJSONArray(KEY_SIGNALS);
        if (arr != null) {
          for (int i=0;i<arr.length();i++) {
            SignalModel tmp = new SignalModel();
            tmp.readJson(arr.getJSONObject(i));
            obj.signals.add(tmp);
          }
        }
      }
      if (!json.isNull(KEY_STARTED)) {
        obj.started = json.getLong(KEY_STARTED);
      }
      if (!json.isNull(KEY_ENDED)) {
        obj.ended = json.getLong(KEY_ENDED);
      }
      if (!json.isNull(KEY_DELTA)) {
        obj.delta = json.getLong(KEY_DELTA);
      }
    } catch (JSONException e) {
      throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
    }
  }
}
