/*
 * Registers numbered one-off data migrations with a TaskQueue and then flushes the queue; the
 * queue is built from CURRENT_VERSION and a MigrationVersionStore. Each task is a Runnable that
 * closes over the caller's Context and rewrites or deletes preference stores, consent settings,
 * remote config, or scheduled jobs and alarms. Most tasks swallow parse and storage failures, so
 * one bad stored value does not stop that task's later steps. The helpers below the tasks cancel
 * JobScheduler jobs and AlarmManager PendingIntents and turn stored trigger-reason strings into
 * integer codes. Public wrappers expose those helpers and the retrying store opener to other code.
 */
package com.alvotia.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigMigrations
{
    public static final String USER_KEY = "user";
    public static final String USER_ID_KEY = "user_id";
    public static final String USER_ADDRESS_KEY = "user_address";
    public static final String PUSH_PROVIDER_KEY = "push_provider";
    public static final String PUSH_PROVIDER_NAME_KEY = "push_provider_name";
    public static final String PUSH_PROVIDER_TOKEN_KEY = "push_provider_token";
    public static final String PUSH_PROVIDER_NAME_ALIAS = "push_provider_name";
    public static final String PUSH_PROVIDER_TOKEN_ALIAS = "push_provider_token";
    public static final String PUSH_NOTIFICATIONS_ENABLED_KEY = "push_notifications_enabled";
    public static final String EMPTY = "";
    public static final String PRIVACY_KEY = "privacy";
    public static final String OPT_OUT_KEY = "opt_out";
    public static final String USER_CONSENT_KEY = "user_consent";
    public static final String CONSENT_TYPES_KEY = "consent_types";
    /**
     * Passed to the TaskQueue as the current migration version; the tasks registered in
     * runMigrations carry versions 1 to 11, and the highest of them equals this value.
     */
    private static final int CURRENT_VERSION = 11;
    private static final List<Integer> ALVOTIA_JOB_IDS = Arrays.asList(new Integer[]{});
    private static final List<Integer> INLOCOMEDIA_JOB_IDS = Arrays.asList(new Integer[]{});
    /**
     * A request code is part of what identifies a PendingIntent, so createAlarmIntent only
     * rebuilds the alarm's PendingIntent when it is given the same code that was used to schedule
     * it.
     */
    private static final int ALVOTIA_ALARM_REQUEST_CODE = 88;
    private static final int INLOCOMEDIA_ALARM_REQUEST_CODE = 99;
    /**
     * These class names are used as the Intent action in createAlarmIntent, not as the component;
     * the component is always AlarmHelperReceiver.
     */
    private static final String ALVOTIA_ALARM_RECEIVER_CLASS = "com.alvotia.core.AlarmTriggeredEvent";
    private static final String INLOCOMEDIA_ALARM_RECEIVER_CLASS = "com.inlocomedia.android.core.AlarmTriggeredEvent";
    public static final String TIME_INTERVAL_KEY = "time_interval";
    public static final String SYSTEM_CURRENT_TIME_KEY = "system_current_time";
    public static final String DEVICE_STATE_DB_NAME = "com.alvotia.core.devicestate.DeviceStateDb";
    public static final String CURRENT_DEVICE_STATE_EVENT_KEY = "current_device_state_event";
    public static final String LAST_SENT_DEVICE_STATE_EVENT_KEY = "last_sent_device_state_event";
    public static final String COMMON_KEY = "common";
    public static final String LAST_APP_OPEN_TIMESTAMP_KEY = "KEY_LAST_APP_OPEN_TIMESTAMP";
    public static final String HEALTH_EVENT_SENT_KEY = "health_event_sent_successfully";
    public static final String OBJECT_KEY = "object";
    private static final String TAG = LogTags.classTag(ConfigMigrations.class);
    /**
     * Public, shared and mutable: every consent path in the version 2 task passes this set to
     * ConsentSet.updateWith with "undefined", so anything added to it before runMigrations changes
     * what is written.
     */
    public static final Set<String> PENDING_CONSENT_TYPES = new HashSet<>();
    public static final String PUSH_NOTIFICATIONS_KEY = "push_notifications_enabled";
    public static final String JOBS_MAP_KEY = "jobs_map";
    public static final String AGELESS_JOBS_KEY = "ageless_jobs";
    public static final String DB_ALARM_MAP_KEY = "db_alarm_map";


    /**
     * A first attempt that throws IllegalArgumentException is retried once with the same call; an
     * exception from the second attempt reaches the caller.
     */
    private static SharedPrefs.Editor openStoreWithRetry(Context context, String storeName)
    {
        try
        {
            return SharedPrefs.getInstance(context).store(storeName);
        }
        catch (IllegalArgumentException ignore)
        {
        }
        return SharedPrefs.getInstance(context).store(storeName);
    }

    public static void runMigrations(final Context context)
    {
        final MigrationVersionStore versionStore = new MigrationVersionStore(context, StoreNames.Core.migrationStore());
        TaskQueue taskQueue = new TaskQueue(CURRENT_VERSION, versionStore);

        // Reads the encrypted config object, takes privacy.opt_out from it and saves it to the
        // remote config store nested as commonKey → common → privacy → opt_out. A failure in
        // decryption, parsing or saving clears the remote store instead. The three old stores are
        // then deleted whether or not the copy worked.
        taskQueue.addPending(new PendingTask(1, "Migrate configs", new Runnable()
        {
            @Override
            public void run()
            {
                SharedPrefs sPrefs = SharedPrefs.getInstance(context);
                SharedPrefs.Editor configStore = sPrefs.store(StoreNames.Core.configStore());

                // Move opt out from configs store to remote store
                RemoteConfigStore remoteConfigStore = new RemoteConfigStore();
                final String configJson = configStore.getString(OBJECT_KEY);

                // The config store is only read here and is deleted further down, so the copy has
                // to happen first or the opt-out value is lost.
                if (configJson != null)
                {
                    try
                    {
                        final String payloadJson = CryptoUtil.decryptText(configJson);
                        JSONObject payloadJsonObj = new JSONObject(payloadJson);
                        // getJSONObject and getBoolean throw when privacy or opt_out is missing,
                        // which sends control to the catch that clears the remote store.
                        boolean optOut = payloadJsonObj.getJSONObject(PRIVACY_KEY).getBoolean(OPT_OUT_KEY);
                        final JSONObject object = new JSONObject();
                        object.put(OPT_OUT_KEY, optOut);
                        JSONObject commonJson = new JSONObject();
                        commonJson.put(PRIVACY_KEY, object);
                        JSONObject objectJson = new JSONObject();
                        objectJson.put(COMMON_KEY, commonJson);
                        JSONObject payload = new JSONObject();
                        payload.put(FieldKeys2.commonKey, objectJson);
                        remoteConfigStore.save(TimedPayloadJsonMapper.fromJson(payload));
                    }
                    catch (Throwable ignore)
                    {
                        remoteConfigStore.clear();
                    }
                }

                // Delete config store
                sPrefs.deleteStore(StoreNames.Core.configStore());

                //Delete old store
                sPrefs.deleteStore(StoreNames.Core.legacyStore());

                //Delete old user stores
                sPrefs.deleteStore(StoreNames.Core.userStore());
            }
        }));

        taskQueue.addCompleted(new PendingTask(1, "Delete DBs", DeleteDatabasesTask.create(context, StoreNames.Core.dbStore())));

        // Any failure from encryptAll is swallowed, so the Runnable returns normally even if some
        // stores were not encrypted.
        taskQueue.addPending(new PendingTask(1, "Encrypt Shared Preferences", new Runnable()
        {
            @Override
            public void run()
            {
                SharedPrefs sPrefs = SharedPrefs.getInstance(context);
                try
                {
                    sPrefs.encryptAll();
                }
                catch (Throwable ignored)
                {
                }
            }
        }));

        // Has three outcomes. If OptionsManager already reports migration, its existing consent is
        // only updated with the pending types. If a user_consent JSON is stored, every listed type
        // becomes a granted choice. Otherwise, when nothing is stored or the JSON fails to parse,
        // consent is built with no types and is granted only for a new user whose app requires
        // privacy consent.
        taskQueue.addPending(new PendingTask(2, "Migrates user consents", new Runnable()
        {
            @Override
            public void run()
            {
                final OptionsManager optionsManager = OptionsManager.getInstance(context);
                if (optionsManager.isMigrated())
                {
                    final ConsentSet oldConfig = optionsManager.getConsent();
                    optionsManager.setConsent(ConsentSet.updateWith(oldConfig, PENDING_CONSENT_TYPES, "undefined"));
                }
                else
                {
                    boolean isConsentGiven = false;
                    final SharedPrefs.Editor consentStore = SharedPrefs.getInstance(context)
                            .store(StoreNames.ConsentNames.consentStore());
                    final String rawConsentObj = consentStore.getString(USER_CONSENT_KEY);
                    if (rawConsentObj == null)
                    {
                        final SortedSet<Integer> versionHistory = DeviceInfo5.getVersionHistory(ContextHolder.getAppContext());
                        // A new user has exactly one entry in the version history, and that entry
                        // is the current SDK version code. For example, a history holding only
                        // VERSION_CODE qualifies, while a history with two entries does not.
                        final boolean isNewUser = versionHistory.size() == 1 && versionHistory.contains(SdkConfig2.VERSION_CODE);
                        if (isNewUser && optionsManager.requiresPrivacyConsent())
                        {
                            isConsentGiven = true;
                        }
                    }
                    else
                    {
                        try
                        {
                            final JSONObject rawConsentJson = new JSONObject(rawConsentObj);
                            final JSONArray consentItemsJson = rawConsentJson.getJSONArray(CONSENT_TYPES_KEY);
                            final Set<String> consentTypes = new HashSet<>();
                            for (int i = 0; i < consentItemsJson.length(); i++)
                            {
                                consentTypes.add(consentItemsJson.getString(i));
                            }
                            // Every stored consent type is passed as chosen true; the return below
                            // skips the fallback, so the fallback runs only when no value is
                            // stored or the parse failed.
                            final ConsentSet consentChoices = ConsentSet.fromChoices(consentTypes, true);
                            optionsManager.setConsent(ConsentSet.updateWith(consentChoices, PENDING_CONSENT_TYPES,
                                    "undefined"));
                            return;
                        }
                        catch (JSONException ignored)
                        {
                        }
                    }
                    // Reached with isConsentGiven still false unless the new-user check above set
                    // it; fromChoices gets null for the types.
                    final ConsentSet consentChoices = ConsentSet.fromChoices(null, isConsentGiven);
                    optionsManager.setConsent(ConsentSet.updateWith(consentChoices, PENDING_CONSENT_TYPES,
                            "undefined"));
                }
            }
        }));

        taskQueue.addCompleted(new PendingTask(3, "Delete Installation ID IV", new Runnable()
        {
            @Override
            public void run()
            {
                SharedPrefs.getInstance(context).store(EMPTY)
                        .remove(EMPTY)
                        .apply();
            }
        }));

        // Gathers the user id, address, push-enabled flag and push provider name and token from
        // the old registration and push stores into StorageBackend's map. The map is saved only
        // when it is non-empty, and then the old keys are removed from both stores. Each field is
        // parsed in its own try block, so one malformed value does not stop the others from
        // migrating.
        taskQueue.addPending(new PendingTask(4, "Migrate user to registration properties", new Runnable()
        {
            @Override
            public void run()
            {
                final MapStorage registrationStorage = new StorageBackend();
                final SharedPrefs.Editor oldRegistrationStore = openStore(context, StoreNames.Core.registrationStore());
                final SharedPrefs.Editor oldPushStore = openStore(context, StoreNames.Core.pushStore());

                // load can return null; starting from the existing map keeps entries already saved
                // there, and the puts below replace them key by key.
                HashMap<String, Serializable> registrationMap = registrationStorage.load();
                if (registrationMap == null)
                {
                    registrationMap = new HashMap<>();
                }

                // The user object in the push store wins; the registration store is used only when
                // the push store has none.
                final String oldUserObj =
                        oldPushStore.getString(USER_KEY) != null ? oldPushStore.getString(USER_KEY) : oldRegistrationStore.getString(USER_KEY);
                if (oldUserObj != null)
                {
                    try
                    {
                        final JSONObject oldUserObject = new JSONObject(oldUserObj);
                        final String userId = oldUserObject.getString(USER_ID_KEY);
                        registrationMap.put(RegistrationData.USER_ID_KEY, userId);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
                final String oldAddressObj = oldRegistrationStore.getString(USER_ADDRESS_KEY);
                if (oldAddressObj != null)
                {
                    // The address may be stored either as JSON or as raw text. A JSONException
                    // sends it to the text constructor of AddressInfo2, while a successful parse
                    // goes through fromJson. In both cases toSafeMap is the value stored.
                    JSONObject jsonAddress = null;
                    try
                    {
                        jsonAddress = new JSONObject(oldAddressObj);
                    }
                    catch (JSONException e)
                    {
                        // Not a JSON object: parse the raw address text
                        try
                        {
                            final AddressInfo2 oldAddress = new AddressInfo2(oldAddressObj);
                            registrationMap.put(RegistrationData.ADDRESS_KEY, oldAddress.toSafeMap());
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                    if (jsonAddress != null)
                    {
                        try
                        {
                            final AddressInfo2 oldAddress = new AddressInfo2();
                            oldAddress.fromJson(jsonAddress);
                            registrationMap.put(RegistrationData.ADDRESS_KEY, oldAddress.toSafeMap());
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }
                if (oldRegistrationStore.contains(PUSH_NOTIFICATIONS_ENABLED_KEY))
                {
                    try
                    {
                        // Guarded by contains above, so a missing flag is skipped rather than read
                        // as a default.
                        final boolean pushEnabled = oldRegistrationStore.getBoolean(PUSH_NOTIFICATIONS_ENABLED_KEY);
                        registrationMap.put(PUSH_NOTIFICATIONS_ENABLED_KEY, pushEnabled);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
                final String oldPushObj = oldRegistrationStore.getString(PUSH_PROVIDER_KEY);
                if (oldPushObj != null)
                {
                    try
                    {
                        final JSONObject oldPushJson = new JSONObject(oldPushObj);
                        // The name is put before the token is read, so a provider object missing
                        // its token still leaves the name in the map.
                        registrationMap.put(PUSH_PROVIDER_NAME_KEY, oldPushJson.getString(PUSH_PROVIDER_NAME_KEY));
                        registrationMap.put(PUSH_PROVIDER_TOKEN_KEY, oldPushJson.getString(PUSH_PROVIDER_TOKEN_KEY));
                    }
                    catch (final Exception ignored)
                    {
                    }
                }
                // Skipping an empty map means no registration record is written when nothing could
                // be migrated.
                if (!registrationMap.isEmpty())
                {
                    registrationStorage.save(registrationMap);
                }
                // The old keys are removed even when parsing failed, so unparsable legacy values
                // are dropped rather than retried.
                oldPushStore.remove(USER_KEY);
                oldRegistrationStore.remove(USER_KEY)
                        .remove(USER_ADDRESS_KEY)
                        .remove(PUSH_NOTIFICATIONS_ENABLED_KEY)
                        .remove(PUSH_PROVIDER_NAME_KEY)
                        .remove(PUSH_PROVIDER_TOKEN_KEY);
                oldPushStore.apply();
                oldRegistrationStore.apply();
            }
        }));

        taskQueue.addCompleted(new PendingTask(5, "Delete old scheduling Shared Preferences", new Runnable()
        {
            @Override
            public void run()
            {
                SharedPrefs sPrefs = SharedPrefs.getInstance(context);
                sPrefs.deleteStore(StoreNames.Core.schedulingStore());
                sPrefs.deleteStore(StoreNames.Core.schedulerStore());
            }
        }));

        taskQueue.addCompleted(new PendingTask(6, "Delete old wake up Shared Preferences", new Runnable()
        {
            @Override
            public void run()
            {
                SharedPrefs sPrefs = SharedPrefs.getInstance(context);
                sPrefs.deleteStore(StoreNames.Core.wakeUpStore());
            }
        }));

        // Shares version 6 with the previous task and removes only the two wake-up time fields,
        // leaving the rest of the time store in place.
        taskQueue.addCompleted(new PendingTask(6, "Delete old wake up Time Provider fields", new Runnable()
        {
            @Override
            public void run()
            {
                openStore(context, StoreNames.TimeNames.getStoreName())
                        .remove(TIME_INTERVAL_KEY)
                        .remove(SYSTEM_CURRENT_TIME_KEY)
                        .apply();
            }
        }));

        taskQueue.addCompleted(new PendingTask(7, "Delete User Profile", new Runnable()
        {
            @Override
            public void run()
            {
                final SharedPrefs sPrefs = SharedPrefs.getInstance(context);
                sPrefs.deleteStore(StoreNames.Core.profileStore());
            }
        }));

        // Only the stored alarm and job maps are removed; no JobScheduler or AlarmManager call is
        // made here.
        taskQueue.addPending(new PendingTask(7, "Delete jobs and alarms", new Runnable()
        {
            @Override
            public void run()
            {
                final SharedPrefs.Editor oldAlarmStore = openStore(context, StoreNames.AlarmNames.getAlarmStoreName());
                final SharedPrefs.Editor oldJobStore = openStore(context, StoreNames.JobTags.getJobStoreName());
                oldAlarmStore.remove(DB_ALARM_MAP_KEY).apply();
                oldJobStore.remove(JOBS_MAP_KEY).remove(AGELESS_JOBS_KEY).apply();
            }
        }));

        // Reads common.privacy.opt_out from the stored remote payload and saves it alone under a
        // single top-level key, with both timestamps set to 0. A missing level or a save error
        // clears the remote config store. Nothing happens when no payload is stored.
        taskQueue.addPending(new PendingTask(8, "Migrate opt out config", new Runnable()
        {
            @Override
            public void run()
            {
                RemoteConfigStore remoteConfigStore = new RemoteConfigStore();
                TimedPayload remoteConfigPayload = remoteConfigStore.load();
                if (remoteConfigPayload != null && remoteConfigPayload.getPayload() != null)
                {
                    try
                    {
                        JSONObject payloadJson = remoteConfigPayload.getPayload();
                        boolean optOut = payloadJson.getJSONObject(COMMON_KEY).getJSONObject(PRIVACY_KEY).getBoolean(OPT_OUT_KEY);
                        JSONObject updatedPayload = new JSONObject();
                        updatedPayload.put(StringConstants11.stringConstant047, optOut);
                        remoteConfigStore.save(new TimedPayload(0L, 0L, updatedPayload));
                    }
                    catch (Throwable ignored)
                    {
                        remoteConfigStore.clear();
                    }
                }
            }
        }));

        // Removes one key from each of two stores and deletes the deprecated store; the
        // requirements store is opened by a literal name rather than through StoreNames.
        taskQueue.addCompleted(new PendingTask(9, "Delete old keys from databases and deprecated database (registration)", new Runnable()
        {
            @Override
            public void run()
            {
                final SharedPrefs sPrefs = SharedPrefs.getInstance(context);

                sPrefs.store(StoreNames.DbNames.getStoreName())
                        .remove(LAST_APP_OPEN_TIMESTAMP_KEY)
                        .apply();

                sPrefs.store("com.alvotia.core.requirements.RequiredEventsDb")
                        .remove(HEALTH_EVENT_SENT_KEY)
                        .apply();

                sPrefs.deleteStore(StoreNames.Core.deprecatedStore());
            }
        }));

        // Converts the trigger reasons of both stored device-state events. If either event fails
        // to parse as JSON, both are removed instead, so the two entries are never left
        // half-converted.
        taskQueue.addCompleted(new PendingTask(10, "Migrate Device State Trigger Reasons", new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    final SharedPrefs.Editor deviceStateStore = SharedPrefs.getInstance(context).store(DEVICE_STATE_DB_NAME);
                    final String currentDeviceStateObj = deviceStateStore.getString(CURRENT_DEVICE_STATE_EVENT_KEY);
                    final JSONObject currentDeviceStateJson = new JSONObject(currentDeviceStateObj);
                    convertTriggerReasons(currentDeviceStateJson);

                    final String lastSentDeviceStateObj = deviceStateStore.getString(LAST_SENT_DEVICE_STATE_EVENT_KEY);
                    final JSONObject lastSentDeviceStateJson = new JSONObject(lastSentDeviceStateObj);
                    convertTriggerReasons(lastSentDeviceStateJson);

                    // The writes happen only after both events have parsed and been converted.
                    deviceStateStore.putString(CURRENT_DEVICE_STATE_EVENT_KEY, currentDeviceStateJson.toString());
                    deviceStateStore.putString(LAST_SENT_DEVICE_STATE_EVENT_KEY, lastSentDeviceStateJson.toString());
                    deviceStateStore.apply();
                }
                catch (JSONException ignored)
                {
                    final SharedPrefs.Editor deviceStateStore = SharedPrefs.getInstance(context).store(DEVICE_STATE_DB_NAME);
                    deviceStateStore.remove(CURRENT_DEVICE_STATE_EVENT_KEY);
                    deviceStateStore.remove(LAST_SENT_DEVICE_STATE_EVENT_KEY);
                    deviceStateStore.apply();
                }
            }
        }));

        // No public id means nothing is cancelled. An id equal to EMPTY cancels the INLOCOMEDIA
        // jobs and alarm; any other id cancels the ALVOTIA ones.
        taskQueue.addCompleted(new PendingTask(11, "Migrate SDK Unification Jobs and Alarms", new Runnable()
        {
            @Override
            public void run()
            {
                final GeofenceStateProvider stateProvider = GeofenceStateProvider.getInstance();
                final String sdkPublicId = stateProvider.getValue();
                if (sdkPublicId != null)
                {
                    if (sdkPublicId.equals(EMPTY))
                    {
                        cancelJobsPublic(context, getInlocomediaJobIds());
                        cancelAlarmPublic(context, INLOCOMEDIA_ALARM_RECEIVER_CLASS, INLOCOMEDIA_ALARM_REQUEST_CODE);
                    }
                    else
                    {
                        cancelJobs(context, getAlvotiaJobIds());
                        cancelAlarm(context, ALVOTIA_ALARM_RECEIVER_CLASS, ALVOTIA_ALARM_REQUEST_CODE);
                    }
                }
            }
        }));

        // Called only after every task has been registered with the queue.
        taskQueue.flush();
    }

    /**
     * Does nothing at all below API 26; from API 26 each listed id is passed to
     * JobScheduler.cancel.
     */
    private static void cancelJobs(Context context, List<Integer> jobIds)
    {
        if (SdkChecks.isApi26OrAbove())
        {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            for (Integer jobId : jobIds)
            {
                jobScheduler.cancel(jobId);
            }
        }
    }

    public static void cancelJobsPublic(Context context, List<Integer> jobIds)
    {
        cancelJobs(context, jobIds);
    }

    /**
     * Rebuilds a PendingIntent that matches the scheduled one, removes the alarm holding it, then
     * cancels the PendingIntent itself so it can no longer be sent. The AlarmManager comes from
     * the application context held by ContextHolder.
     */
    private static void cancelAlarm(Context context, String receiverClassName, int requestCode)
    {
        final AlarmManager alarmManager =
                (AlarmManager) ContextHolder.getAppContext().getSystemService(Context.ALARM_SERVICE);
        final PendingIntent intent = createAlarmIntent(context, receiverClassName, requestCode);
        alarmManager.cancel(intent);
        intent.cancel();
    }

    /**
     * Targets AlarmHelperReceiver with the receiver class name as the action and the caller's
     * package. getBroadcast returns the PendingIntent that matches this request code and intent,
     * creating one if none exists. The flags are passed through
     * PendingIntentFlags.withMutableFlag.
     */
    private static PendingIntent createAlarmIntent(Context context, String receiverClassName, int requestCode)
    {
        final Intent intent = new Intent(ContextHolder.getAppContext(), AlarmHelperReceiver.class);
        intent.setAction(receiverClassName);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntentFlags.withMutableFlag(
                PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static void cancelAlarmPublic(Context context, String receiverClassName, int requestCode)
    {
        cancelAlarm(context, receiverClassName, requestCode);
    }

    /**
     * Returns the shared constant list itself; a list from Arrays.asList is fixed-size, so a
     * caller that tries to add to it gets UnsupportedOperationException.
     */
    public static List getAlvotiaJobIds()
    {
        return ALVOTIA_JOB_IDS;
    }

    public static List getInlocomediaJobIds()
    {
        return INLOCOMEDIA_JOB_IDS;
    }

    public static void convertTriggerReasonsPublic(JSONObject eventJson) throws JSONException
    {
        convertTriggerReasons(eventJson);
    }

    /**
     * Public entry point to openStoreWithRetry, so callers get the same single retry on
     * IllegalArgumentException.
     */
    public static SharedPrefs.Editor openStore(Context context, String storeName)
    {
        return openStoreWithRetry(context, storeName);
    }

    /**
     * Reads the string array under ApiConstants.tenthValue and writes the integer codes under
     * eleventhValue, leaving the source key in place. When the source array is absent, the list
     * stays null and an empty array is written. The JSONObject is changed in place.
     */
    private static void convertTriggerReasons(JSONObject deviceStateJson) throws JSONException
    {
        ArrayList<Integer> triggerReasonsCode = null;
        JSONArray triggerReasonsStrings = deviceStateJson.optJSONArray(ApiConstants.tenthValue);
        if (triggerReasonsStrings != null)
        {
            triggerReasonsCode = parseTriggerReasons(triggerReasonsStrings);
        }

        JSONArray jsonOut = new JSONArray(triggerReasonsCode);
        deviceStateJson.put(ApiConstants.eleventhValue, jsonOut);
    }

    /**
     * Maps strings equal to ApiConstants.firstValue through ninthValue to codes 0 through 8 in
     * that order and skips any other string. Order and duplicates are kept; for example,
     * [secondValue, other, firstValue, firstValue] gives [1, 0, 0].
     */
    public static ArrayList<Integer> parseTriggerReasons(JSONArray json)
    {
        ArrayList<Integer> result = new ArrayList<>();
        Integer triggerReasonCode;
        for (int i = 0; i < json.length(); i++)
        {
            String triggerReasonString = json.optString(i);
            if (triggerReasonString != null)
            {
                if (triggerReasonString.equals(ApiConstants.firstValue))
                {
                    triggerReasonCode = 0;
                }
                else if (triggerReasonString.equals(ApiConstants.secondValue))
                {
                    triggerReasonCode = 1;
                }
                else if (triggerReasonString.equals(ApiConstants.thirdValue))
                {
                    triggerReasonCode = 2;
                }
                else if (triggerReasonString.equals(ApiConstants.fourthValue))
                {
                    triggerReasonCode = 3;
                }
                else if (triggerReasonString.equals(ApiConstants.fifthValue))
                {
                    triggerReasonCode = 4;
                }
                else if (triggerReasonString.equals(ApiConstants.sixthValue))
                {
                    triggerReasonCode = 5;
                }
                else if (triggerReasonString.equals(ApiConstants.seventhValue))
                {
                    triggerReasonCode = 6;
                }
                else if (triggerReasonString.equals(ApiConstants.eighthValue))
                {
                    triggerReasonCode = 7;
                }
                else if (triggerReasonString.equals(ApiConstants.ninthValue))
                {
                    triggerReasonCode = 8;
                }
                else
                {
                    continue;
                }
                result.add(triggerReasonCode);
            }
        }
        return result;
    }
}
