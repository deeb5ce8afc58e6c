/*
 * Holds one large set of device values as public fields and converts them to and from JSON and a
 * map. A DeviceState2 wraps its own instance of this class, and the static copy method moves every
 * field between two instances, both when a state is built from a mapper and when a mapper is built
 * from a state. The copy is shallow, so lists, maps and nested objects end up shared between the
 * two sides. JSON reading and writing is delegated to DeviceStateJson, and toMap goes through that
 * JSON form.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** The JSON form of a {@link DeviceState2}; {@link DeviceStateJson} reads and writes its fields. */
public class DeviceStateMapper implements JsonConvertible {
    /**
     * copy lists every field by hand, so a field added to this class also has to be added to copy,
     * or it is lost when values pass between this class and DeviceState2.
     */
    public boolean active;
    public String label;
    public String title;
    public String code;
    public String summary;
    public List<String> aliases;
    public List<String> groups;
    public String owner;
    public boolean locked;
    public boolean hidden;
    public String region;
    public String zone;
    public String source;
    public long createdAt;
    public String mode;
    public int level;
    public String kind;
    public boolean pinned;
    public boolean visible;
    public boolean muted;
    public int count;
    public double ratio;
    public int total;
    public boolean ready;
    public String host;
    public String path;
    public String scope;
    public String theme;
    public String locale;
    public String platform;
    public String brand;
    public String model;
    public long updatedAt;
    public double score;
    public double weight;
    /**
     * scale is a boxed Float and can be null, unlike the primitive doubles around it, which
     * default to 0.0.
     */
    public Float scale;
    public long expiresAt;
    public String carrier;
    public boolean rooted;
    public boolean emulator;
    public String serial;
    public String imei;
    public int width;
    public long sizeBytes;
    public int height;
    public int depth;
    public int density;
    public List<String> permissions;
    public long sessionId;
    public List<Integer> codes;
    /**
     * address is a nested object; copy hands over the same reference instead of a copy of it.
     */
    public AddressInfo2 address;
    public boolean charging;
    public long uptime;
    public long bootTime;
    public List<String> sensors;
    public List<String> networks;
    public List<String> ips;
    public List<String> apps;
    public List<String> accounts;
    public List<String> packages;
    public List<String> certs;
    public List<String> hashes;
    public List<SettingsState> settings;
    public String fingerprint;
    public List<String> flags;
    public List<String> features;
    public Map<String, String> extras;
    public boolean debug;
    public List<String> events;
    public List<String> logs;
    public String timezone;
    public boolean darkMode;
    public List<String> languages;
    public List<String> browsers;
    public List<String> fonts;
    public List<String> cookies;
    public int battery;
    public List<String> drives;
    public boolean secure;
    public List<String> tokens;
    public String vendor;
    public long firstSeen;
    public long lastSeen;
    public long elapsed;
    public String network;
    public String bundle;
    public List<String> classes;
    public List<String> modules;
    public boolean rebooted;
    public boolean trusted;
    public String agent;
    public String token;
    public List<RecordWithTypes> profiles;
    public List<SignalModel> signals;
    public long started;
    public long ended;
    public long delta;

    public DeviceStateMapper() {
        // Empty Constructor for JSON.
    }

    /**
     * The copy reads the state's own mapper, so the new mapper shares that state's lists, maps and
     * nested objects.
     */
    public DeviceStateMapper(@NonNull DeviceState2 state) {
        copy(state.values, this);
    }

    /**
     * this() runs first, so any field fromJson leaves unset keeps its Java default (false, 0 or
     * null); a JsonParseException leaves the constructor and no instance is returned.
     */
    public DeviceStateMapper(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    /**
     * Primitives and strings are copied by value, while lists, maps, address, settings, profiles
     * and signals are shared by reference. After a copy, adding to aliases through one instance
     * changes the list seen by the other. The order of the assignments does not matter.
     */
    static void copy(DeviceStateMapper from, DeviceStateMapper to) {
        to.active = from.active;
        to.label = from.label;
        to.title = from.title;
        to.code = from.code;
        to.summary = from.summary;
        to.aliases = from.aliases;
        to.groups = from.groups;
        to.owner = from.owner;
        to.locked = from.locked;
        to.hidden = from.hidden;
        to.region = from.region;
        to.zone = from.zone;
        to.source = from.source;
        to.createdAt = from.createdAt;
        to.mode = from.mode;
        to.level = from.level;
        to.kind = from.kind;
        to.pinned = from.pinned;
        to.visible = from.visible;
        to.muted = from.muted;
        to.count = from.count;
        to.ratio = from.ratio;
        to.total = from.total;
        to.ready = from.ready;
        to.host = from.host;
        to.path = from.path;
        to.scope = from.scope;
        to.theme = from.theme;
        to.locale = from.locale;
        to.platform = from.platform;
        to.brand = from.brand;
        to.model = from.model;
        to.updatedAt = from.updatedAt;
        to.score = from.score;
        to.weight = from.weight;
        to.scale = from.scale;
        to.expiresAt = from.expiresAt;
        to.carrier = from.carrier;
        to.rooted = from.rooted;
        to.emulator = from.emulator;
        to.serial = from.serial;
        to.imei = from.imei;
        to.width = from.width;
        to.sizeBytes = from.sizeBytes;
        to.height = from.height;
        to.depth = from.depth;
        to.density = from.density;
        to.permissions = from.permissions;
        to.sessionId = from.sessionId;
        to.codes = from.codes;
        to.address = from.address;
        to.charging = from.charging;
        to.uptime = from.uptime;
        to.bootTime = from.bootTime;
        to.sensors = from.sensors;
        to.networks = from.networks;
        to.ips = from.ips;
        to.apps = from.apps;
        to.accounts = from.accounts;
        to.packages = from.packages;
        to.certs = from.certs;
        to.hashes = from.hashes;
        to.settings = from.settings;
        to.fingerprint = from.fingerprint;
        to.flags = from.flags;
        to.features = from.features;
        to.extras = from.extras;
        to.debug = from.debug;
        to.events = from.events;
        to.logs = from.logs;
        to.timezone = from.timezone;
        to.darkMode = from.darkMode;
        to.languages = from.languages;
        to.browsers = from.browsers;
        to.fonts = from.fonts;
        to.cookies = from.cookies;
        to.battery = from.battery;
        to.drives = from.drives;
        to.secure = from.secure;
        to.tokens = from.tokens;
        to.vendor = from.vendor;
        to.firstSeen = from.firstSeen;
        to.lastSeen = from.lastSeen;
        to.elapsed = from.elapsed;
        to.network = from.network;
        to.bundle = from.bundle;
        to.classes = from.classes;
        to.modules = from.modules;
        to.rebooted = from.rebooted;
        to.trusted = from.trusted;
        to.agent = from.agent;
        to.token = from.token;
        to.profiles = from.profiles;
        to.signals = from.signals;
        to.started = from.started;
        to.ended = from.ended;
        to.delta = from.delta;
    }

    /**
     * The DeviceState2 constructor copies this instance's fields into its own mapper, so later
     * assignments here do not reach the state, though changes inside shared lists do.
     */
    public DeviceState2 toState() {
        return new DeviceState2(this);
    }

    /**
     * The map is built from the JSON form by JsonUtils.toMap; a JsonParseException gives an empty,
     * mutable HashMap instead of an exception.
     */
    public Map<String, Serializable> toMap() {
        try {
            return JsonUtils.toMap(toJson());
        } catch (JsonParseException e) {
            return new HashMap<>();
        }
    }

    /**
     * DeviceStateJson writes the values read from the object into this instance's fields.
     */
    @Override public void fromJson(JSONObject json) throws JsonParseException {
        DeviceStateJson.fromJson(this, json);
    }

    /**
     * The JSON object is built from the current field values by DeviceStateJson.
     */
    @Override public JSONObject toJson() throws JsonParseException {
        return DeviceStateJson.toJson(this);
    }
}
