/*
 * Process-wide store for the SDK options, the consent set, a runtime location-tracking flag and
 * the opt-out flag, each held in an AtomicReference and mirrored into a SharedPrefs store. The
 * first construction recovers state from three legacy stores, clears them and records that
 * recovery finished. Later constructions load from the default store, or read options from app
 * resources when the persisted read-from-file flag is set. Setters swap the in-memory value and
 * write only on change, and getters fill unset options and consent with defaults.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alvotia.ConsentTypes;
import com.alvotia.AlvotiaOptions;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionsManager {
	private static final String TAG = LogTags.classTag(OptionsManager.class);
	/**
	 * Holds the single instance. clearAll resets it to null, so the next getInstance rebuilds from
	 * storage.
	 */
	private static final AtomicReference<OptionsManager> INSTANCE = new AtomicReference<>();

	private AtomicReference<AlvotiaOptions> options;
	private AtomicReference<ConsentSet> consent;
	private AtomicReference<Boolean> locationTracking;
	private AtomicReference<Boolean> optOut;

	/**
	 * Persisted under READ_FROM_FILE_KEY. When true, options come from app resources instead of
	 * the stored JSON.
	 */
	private final AtomicBoolean readFromFile;

	public static final String IN_LOCO_OPTIONS_KEY = "in_loco_options";
	public static final String READ_FROM_FILE_KEY = "read_options_from_file";
	public static final String DETAILED_CONSENT_KEY = "detailed_user_consent";
	public static final String MIGRATED_KEY = "options_migrated_from_version_4";
	public static final String OPT_OUT_KEY = "sdk_opt_out";
	public static final String RECOVERY_COMPLETE_KEY = "recovery_complete";
	public static final String LOCATION_TRACKING_KEY = "location_tracking_enabled_at_runtime";

	private OptionsManager(Context context) {
		// Must run before any prefs() call, because every store is opened through
		// ContextHolder.getAppContext().
		ContextHolder.init(context);
		readFromFile = new AtomicBoolean(prefs().getBoolean(READ_FROM_FILE_KEY, false));
		// RECOVERY_COMPLETE_KEY is written at the end of recover, so recovery runs only until that
		// key exists. clearAll removes the key, which causes recovery to run again.
		if (prefs().getBoolean(RECOVERY_COMPLETE_KEY, false)) {
			loadState();
		} else {
			recover();
		}
	}

	private void loadState() {
		// Options are assigned first because loadConsent may fall back to defaultConsent, which
		// reads this.options through getOptions. With the field still null, that call would throw.
		options = new AtomicReference<>(
				readFromFile.get() ?
						readOptionsFromResources() :
						loadOptionsFromPrefs()
		);
		// Each of these holds null when its key is absent, meaning not set.
		optOut = new AtomicReference<>(readBoolean(OPT_OUT_KEY));
		consent = new AtomicReference<>(loadConsent());
		locationTracking = new AtomicReference<>(readBoolean(LOCATION_TRACKING_KEY));
	}

	@NonNull
	private SharedPrefs.Editor prefsFor(String name) {
		try {
			return SharedPrefs.getInstance(ContextHolder.getAppContext()).forName(name);
		} catch (IllegalArgumentException e) {
			return SharedPrefs.getInstance(ContextHolder.getAppContext()).forName(name);
		}
	}

	private AlvotiaOptions loadOptionsFromPrefs() {
		AlvotiaOptions options = null;
		SharedPrefs.Editor prefs = prefs();

		String optionsJson = prefs.getString(IN_LOCO_OPTIONS_KEY, null);
		if (optionsJson != null) {
			try {
				JSONObject jsonObject = new JSONObject(optionsJson);
				OptionsRecord record = new OptionsRecord(jsonObject);
				options = record.toModel();
			} catch (JsonParseException | JSONException e) {
				// Unparseable JSON is deleted, so later loads return null instead of failing
				// again.
				prefs().remove(IN_LOCO_OPTIONS_KEY).apply();
			}
		}
		return options;
	}

	private ConsentSet loadConsent() {
		ConsentSet detailedConsent = null;
		SharedPrefs.Editor prefs = prefs();

		String detailedConsentJson = prefs.getString(DETAILED_CONSENT_KEY, null);
		if (detailedConsentJson != null) {
			try {
				JSONObject jsonObject = new JSONObject(detailedConsentJson);
				DeviceSet record = new DeviceSet(jsonObject);
				detailedConsent = record.toModel();
			} catch (JsonParseException | JSONException e) {
				prefs().remove(DETAILED_CONSENT_KEY).apply();
			}
		}

		// Consent that is missing or failed to parse is replaced by a default built from whether
		// privacy consent is required.
		if (detailedConsent == null) {
			detailedConsent = defaultConsent();
		}

		return detailedConsent;
	}

	private ConsentSet defaultConsent() {
		return ConsentSet.fromChoices(null, requiresPrivacyConsent());
	}

	/**
	 * Tri-state read: an absent key gives null rather than a default false.
	 */
	private Boolean readBooleanFrom(SharedPrefs.Editor prefs, String key) {
		if (prefs.contains(key)) {
			return prefs.getBoolean(key);
		} else {
			return null;
		}
	}

	private Boolean readBoolean(String key) {
		return readBooleanFrom(prefs(), key);
	}

	private void writeBoolean(String key, Boolean value) {
		// A null value removes the key, so an unset flag reads back as null.
		SharedPrefs.Editor editor = (value != null) ?
				prefs().putBoolean(key, value) :
				prefs().remove(key);
		editor.apply();
	}

	//Saving

	private void saveOptions() {
		AlvotiaOptions options = this.options.get();
		if (options != null) {
			try {
				OptionsRecord record = new OptionsRecord(options);
				JSONObject jsonObject = record.toJson();
				prefs().putString(IN_LOCO_OPTIONS_KEY, jsonObject.toString()).apply();
				return;
			} catch (JsonParseException e) {//ignore
			}
		}

		// Reached when options are null or serialization failed. The stored entry is removed
		// rather than left holding an older value.
		prefs().remove(IN_LOCO_OPTIONS_KEY).apply();
	}

	private void saveConsent() {
		ConsentSet consentSet = consent.get();
		if (consentSet != null) {
			try {
				DeviceSet record = new DeviceSet(consentSet);
				JSONObject jsonObject = record.toJson();
				prefs().putString(DETAILED_CONSENT_KEY, jsonObject.toString()).apply();
				return;
			} catch (JsonParseException e) {//ignore
			}
		}
		// Same rule as saveOptions: null or unserializable consent removes the stored entry.
		prefs().remove(DETAILED_CONSENT_KEY).apply();
	}

	private void saveLocationTracking() {
		writeBoolean(LOCATION_TRACKING_KEY, locationTracking.get());
	}

	private void saveOptOut() {
		writeBoolean(OPT_OUT_KEY, optOut.get());
	}

	//Read from resources

	private AlvotiaOptions readOptionsFromResources() {
		AlvotiaOptions options = null;
		try {
			Map<String, Object> values;
			// INLOCO_DEFAULTS is used only when hasXmlAppId is false and hasInlocoAppId is true.
			// Every other case uses ALVOTIA_DEFAULTS.
			boolean isInLocoOptions = !hasXmlAppId() && hasInlocoAppId();
			Map<String, String> defaults =
					isInLocoOptions ?
							OptionDefaults.INLOCO_DEFAULTS :
							OptionDefaults.ALVOTIA_DEFAULTS;

			values = ResourceLookup.resolveResources(ContextHolder.getAppContext(), defaults);
			options = new OptionsRecord(values, isInLocoOptions).toModel();
		} catch (Throwable e) {
			// Any throwable, errors included, is logged and yields null options, which getOptions
			// later replaces with defaults.
			Logger2.logError("Error reading options from resources: " + e.getMessage());
			options = null;
		}
		return options;
	}

	//Migration

	private boolean migrateLegacyOptions(@NonNull String prefsName,
										 @NonNull String appIdKey,
										 String logKey,
										 String visitsKey,
										 String screenKey,
										 String consentKey,
										 String privacyKey,
										 String backgroundWakeupKey) {
		SharedPrefs.Editor prefs = prefsFor(prefsName);

		// A store without its app id key counts as nothing to migrate, which lets recover try the
		// next store.
		if (!prefs.contains(appIdKey)) {
			return false;
		}

		AlvotiaOptions.Builder builder = new AlvotiaOptions.Builder()
				.appId(prefs.getString(appIdKey));

		// Each optional setting is copied only when its key is given and present in the store.
		// Absent ones keep the builder's defaults.
		if (visitsKey != null && prefs.contains(visitsKey)) {
			builder.visitsEnabledByDefault(prefs.getBoolean(visitsKey));
		}

		if (screenKey != null && prefs.contains(screenKey)) {
			builder.screenTrackingEnabled(prefs.getBoolean(screenKey));
		}

		if (privacyKey != null && prefs.contains(privacyKey)) {
			builder.privacyConsentRequired(prefs.getBoolean(privacyKey));
		}

		if (logKey != null && prefs.contains(logKey)) {
			builder.logEnabled(prefs.getBoolean(logKey));
		}

		if (backgroundWakeupKey != null && prefs.contains(backgroundWakeupKey)) {
			builder.backgroundWakeupEnabled(prefs.getBoolean(backgroundWakeupKey));
		}

		Boolean privacyRequired = privacyKey != null ? readBooleanFrom(prefs, privacyKey) : null;
		Boolean consent = consentKey != null ? readBooleanFrom(prefs, consentKey) : null;

		// A stored consent of true maps to ConsentTypes.ALL, false to an empty set, and absent to
		// null. Privacy counts as required only when stored as true.
		ConsentSet detailedConsent = ConsentSet.fromChoices(
				consent != null ?
						(consent ? ConsentTypes.ALL : Collections.emptySet()) :
						null,
				privacyRequired != null && privacyRequired
		);

		// The new references replace the fields, then both are persisted and the migrated flag is
		// set, so isMigrated reports true from then on.
		options = new AtomicReference<>(builder.build());
		this.consent = new AtomicReference<>(detailedConsent);
		saveOptions();
		saveConsent();
		markMigrated();
		return true;
	}

	private void recover() {
		// Opt-out is copied from its own legacy store first, whichever options store ends up
		// migrating.
		loadOptOut();

		// The && chain short-circuits: stores are tried in this order and the first one holding
		// its app id wins. The block below runs only when none of them does.
		if (!migrateLegacyOptions(ActionNames.KEYS.locationStore(),
				ActionNames.KEYS.legacyAppId1(),
				ActionNames.KEYS.legacyLogEnabled1(),
				ActionNames.KEYS.legacyVisits1(),
				ActionNames.KEYS.legacyScreen1(),
				ActionNames.KEYS.legacyConsent1(),
				ActionNames.KEYS.legacyPrivacy1(),
				ActionNames.KEYS.legacyBackground1()) &&
				!migrateLegacyOptions(ActionNames.KEYS.optionsStore(),
						ActionNames.KEYS.legacyAppId2(),
						ActionNames.KEYS.legacyLogEnabled2(),
						null,
						null,
						ActionNames.KEYS.legacyConsent2(),
						ActionNames.KEYS.legacyPrivacy2(),
						null) &&
				!migrateLegacyOptions(ActionNames.KEYS.consentStore(),
						ActionNames.KEYS.legacyAppId3(),
						ActionNames.KEYS.legacyLogEnabled3(),
						ActionNames.KEYS.legacyVisits3(),
						ActionNames.KEYS.legacyScreen3(),
						ActionNames.KEYS.legacyConsent3(),
						ActionNames.KEYS.legacyPrivacy3(),
						ActionNames.KEYS.legacyBackground3())) {

			// With no legacy options, both stay null, so getOptions and getConsent supply
			// defaults.
			options = new AtomicReference<>(null);
			consent = new AtomicReference<>(null);
		}

		locationTracking = new AtomicReference<>(null);

		// Legacy stores are cleared only after migration has read them.
		prefsFor(ActionNames.KEYS.optOutStore()).clear();
		prefsFor(ActionNames.KEYS.locationStore()).clear();
		prefsFor(ActionNames.KEYS.optionsStore()).clear();
		prefsFor(ActionNames.KEYS.consentStore()).clear();

		// Written last, so if recovery never gets this far, it is repeated on the next
		// construction.
		writeBoolean(RECOVERY_COMPLETE_KEY, true);
	}

	private void markMigrated() {
		prefs().putBoolean(MIGRATED_KEY, true).apply();
	}

	public boolean isMigrated() {
		return prefs().getBoolean(MIGRATED_KEY, false);
	}

	public boolean isOptedOut() {
		Boolean optOut = this.optOut.get();
		// An unset opt-out counts as not opted out.
		return optOut != null && optOut;
	}

	public boolean requiresPrivacyConsent() {
		return getOptions().isPrivacyConsentRequired();
	}

	public boolean shouldBlockTracking() {
		boolean privacyOn = getOptions().isPrivacyConsentRequired();
		ConsentSet consent = getConsent();
		// Blocks only when privacy consent is required and the consent set reports allUndefined.
		return privacyOn && consent.allUndefined();
	}

	public boolean isVisitsEnabled() {
		Boolean enabled = getLocationTracking();
		// A runtime setting overrides the options default. For example, tracking set to false
		// returns false even when visits are enabled by default.
		if (enabled != null) return enabled;
		return getOptions().isVisitsEnabledByDefault();
	}

	@NonNull
	public AlvotiaOptions getOptions() {
		AlvotiaOptions options = this.options.get();
		if (options == null) {
			// While no options are stored, a fresh default is built on every call and is not
			// cached.
			options = new AlvotiaOptions.Builder().build();
		}
		return options;
	}

	@NonNull
	private SharedPrefs.Editor prefs() {
		return prefsFor(ActionNames.KEYS.defaultStore());
	}

	@NonNull
	public ConsentSet getConsent() {
		ConsentSet consentSet = consent.get();
		// Default consent is likewise computed on each call and never stored.
		return consentSet != null ? consentSet : defaultConsent();
	}

	public Boolean getLocationTracking() {
		return locationTracking.get();

	}

	public void setConsent(@NonNull ConsentSet consentSet) {
		// Saves when the new set differs from the old one by equals, or when they are equal but
		// hasSameConsents reports a difference.
		ConsentSet oldConsent = consent.getAndSet(consentSet);
		if (!consentSet.equals(oldConsent)) {
			saveConsent();
		} else if (!consentSet.hasSameConsents(oldConsent)) {
			saveConsent();
		}
	}

	public void setLocationTracking(boolean enabled) {
		Boolean oldTrackingEnabled = locationTracking.getAndSet(enabled);
		// Writes when no value was set before or the value changed. For example, null to true
		// writes, while true to true does not.
		if (oldTrackingEnabled == null || oldTrackingEnabled != enabled) {
			saveLocationTracking();
		}
	}

	public void setOptOut(boolean optedOut) {
		Boolean oldOptOut = this.optOut.getAndSet(optedOut);
		// Same write-on-change rule as setLocationTracking.
		if (oldOptOut == null || oldOptOut != optedOut) {
			saveOptOut();
		}
	}

	public void setOptions(@NonNull AlvotiaOptions options) {
		// Switching away from file options clears the persisted flag and always saves the new
		// options. Otherwise saving happens only when the new options differ from the old ones.
		if (readFromFile.compareAndSet(true, false)) {
			writeBoolean(READ_FROM_FILE_KEY, readFromFile.get());
			this.options.set(options);
		} else {
			AlvotiaOptions oldOptions = this.options.getAndSet(options);
			if (options.equals(oldOptions)) {
				return;
			}
		}
		saveOptions();
	}

	public AlvotiaOptions initialize(AlvotiaOptions maybeOptions) {
		// Priority order: the alvotia_app_id resource first, with a warning if options were also
		// passed; then the passed options; then the inloco_app_id resource. When none applies, the
		// current state is kept.
		if (hasXmlAppId()) {
			if (maybeOptions != null) {
				Logger2.logWarning(
						"Both AlvotiaOptions and alvotia.xml provided. " +
								"Options present on alvotia.xml will be used. " +
								"Please provide a single options source."
				);
			}
			useFileOptions();
		} else if (maybeOptions != null) {
			setOptions(maybeOptions);
		} else if (hasInlocoAppId()) {
			useFileOptions();
		}
		return getOptions();
	}

	public void useFileOptions() {
		// Acts only on the change from false to true, so repeated calls do not reread resources.
		// The stored JSON is removed because options now come from resources.
		if (readFromFile.compareAndSet(false, true)) {
			writeBoolean(READ_FROM_FILE_KEY, readFromFile.get());
			clearOptions();
			this.options.set(readOptionsFromResources());
		}
	}

	private boolean hasXmlAppId() {
		try {
			return ResourceLookup.resourceExists(ContextHolder.getAppContext(),
					"alvotia_app_id", OptionDefaults.ALVOTIA_DEFAULTS.get("alvotia_app_id"));
		} catch (Throwable e) {
			// Any failure while checking resources counts as no app id.
			return false;
		}
	}

	private boolean hasInlocoAppId() {
		try {
			return ResourceLookup.resourceExists(ContextHolder.getAppContext(),
					"inloco_app_id", OptionDefaults.INLOCO_DEFAULTS.get("inloco_app_id"));
		} catch (Throwable e) {
			return false;
		}
	}

	private void clearOptions() {
		prefs().remove(IN_LOCO_OPTIONS_KEY).apply();
	}

	public static void clearAll(Context context) {
		// getInstance may construct an instance first, running recovery, before everything is
		// wiped.
		OptionsManager instance = getInstance(context);
		instance.prefs().clear();
		instance.prefsFor(ActionNames.KEYS.optOutStore()).clear();
		instance.prefsFor(ActionNames.KEYS.locationStore()).clear();
		instance.prefsFor(ActionNames.KEYS.optionsStore()).clear();
		instance.prefsFor(ActionNames.KEYS.consentStore()).clear();
		// The next getInstance builds a new instance, and with RECOVERY_COMPLETE_KEY gone, that
		// instance runs recover again.
		INSTANCE.set(null);
	}

	private void loadOptOut() {
		Boolean storedOptOut = readBooleanFrom(prefsFor(ActionNames.KEYS.optOutStore()), OPT_OUT_KEY);
		// Saving here copies the legacy value into the default store, or removes OPT_OUT_KEY there
		// when the legacy store had none.
		optOut = new AtomicReference<>(storedOptOut);
		saveOptOut();
	}

	public static OptionsManager getInstance(Context context) {
		OptionsManager instance = INSTANCE.get();
		if (instance == null) {
			// compareAndSet keeps whichever instance was stored first. An instance built
			// concurrently is discarded, even though its constructor and the storage writes it
			// made have already run.
			INSTANCE.compareAndSet(null, new OptionsManager(context));
			instance = INSTANCE.get();
		}
		return instance;
	}

}
