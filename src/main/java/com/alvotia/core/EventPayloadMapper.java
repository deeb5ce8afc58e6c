/*
 * Flattens a VisitRecord into a map of Serializable values keyed by StringConstants12 and
 * PreferenceKeys names. List and text fields are encrypted one at a time through CryptoUtil. A few
 * lists are copied as they are, and scalar values, settings and profile pass through unencrypted.
 * toFilteredMap reuses the full map and strips a fixed set of keys from it, so both outputs share
 * one field layout.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventPayloadMapper {

    /**
     * Builds a fresh map on each call; a null record gives an empty map, never null.
     */
    public static Map<String, Serializable> toMap(VisitRecord visit) {
        final Map<String, Serializable> result = new HashMap<>();
        if (visit != null) {
            // Each field has its own try block. A GeneralSecurityException is thrown while the
            // argument is evaluated, before put runs, so a failure drops only that entry and the
            // remaining fields are still written.
            try {
                // Values are copied into ArrayList or HashMap because the map requires
                // Serializable values and the List and Map interfaces alone are not. With plain
                // put, a null getter still stores the key with a null value.
                result.put(StringConstants12.KEY_CHECKS, (visit.getChecks() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getChecks())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_HISTORY, (visit.getHistory() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getHistory())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_ZONES, (visit.getZones() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getZones())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_JOURNEYS, (visit.getJourneys() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getJourneys())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                // The values field is a map, so it goes through encryptMap instead of encryptList
                // and is copied into a HashMap.
                result.put(StringConstants12.KEY_VALUES, (visit.getValues() != null) ? new HashMap<>(CryptoUtil.encryptMap(visit.getValues())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_SIGNALS, (visit.getSignals() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getSignals())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_TOKENS, (visit.getTokens() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getTokens())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_DEVICES, (visit.getDevices() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getDevices())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                // A single string is encrypted with encryptText and stored as returned, without a
                // collection copy.
                result.put(StringConstants12.KEY_NAME, (visit.getName() != null) ? CryptoUtil.encryptText(visit.getName()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_REGIONS, (visit.getRegions() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getRegions())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_PROFILES, (visit.getProfiles() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getProfiles())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_GROUPS, (visit.getGroups() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getGroups())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_STATES, (visit.getStates() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getStates())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_MARKS, (visit.getMarks() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getMarks())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_ACTIONS, (visit.getActions() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getActions())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_ROUTES, (visit.getRoutes() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getRoutes())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_VIEWS, (visit.getViews() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getViews())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                result.put(StringConstants12.KEY_VARIANTS, (visit.getVariants() != null) ? new ArrayList<>(CryptoUtil.encryptList(visit.getVariants())) : null);
            } catch (GeneralSecurityException ignored) {
            }
            // From here the text fields are written through MapUtils.putIfNotNull instead of put.
            // The title is stored under a PreferenceKeys name rather than a StringConstants12 one.
            try {
                MapUtils.putIfNotNull(result, PreferenceKeys.stringOne, (visit.getTitle() != null) ? CryptoUtil.encryptText(visit.getTitle()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_SUBTITLE, (visit.getSubtitle() != null) ? CryptoUtil.encryptText(visit.getSubtitle()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_BODY, (visit.getBody() != null) ? CryptoUtil.encryptText(visit.getBody()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_FOOTER, (visit.getFooter() != null) ? CryptoUtil.encryptText(visit.getFooter()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_HEADER, (visit.getHeader() != null) ? CryptoUtil.encryptText(visit.getHeader()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_PREFIX, (visit.getPrefix() != null) ? CryptoUtil.encryptText(visit.getPrefix()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_SUFFIX, (visit.getSuffix() != null) ? CryptoUtil.encryptText(visit.getSuffix()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_NOTE, (visit.getNote() != null) ? CryptoUtil.encryptText(visit.getNote()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_TAG, (visit.getTag() != null) ? CryptoUtil.encryptText(visit.getTag()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_SUMMARY, (visit.getSummary() != null) ? CryptoUtil.encryptText(visit.getSummary()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            try {
                MapUtils.putIfNotNull(result, StringConstants12.KEY_DETAIL, (visit.getDetail() != null) ? CryptoUtil.encryptText(visit.getDetail()) : null);
            } catch (GeneralSecurityException ignored) {
            }
            // These five lists are copied without encryption. Each key is added only when its
            // getter is non-null, so a null list leaves the key out instead of storing null.
            if (visit.getItems() != null) {
                result.put(StringConstants12.KEY_ITEMS, new ArrayList<>(visit.getItems()));
            }
            if (visit.getOptions() != null) {
                result.put(StringConstants12.KEY_OPTIONS, new ArrayList<>(visit.getOptions()));
            }
            if (visit.getNotes() != null) {
                result.put(StringConstants12.KEY_NOTES, new ArrayList<>(visit.getNotes()));
            }
            if (visit.getBundles() != null) {
                result.put(StringConstants12.KEY_BUNDLES, new ArrayList<>(visit.getBundles()));
            }
            if (visit.getEntries() != null) {
                result.put(StringConstants12.KEY_ENTRIES, new ArrayList<>(visit.getEntries()));
            }
            // The scalar values below pass through unencrypted.
            MapUtils.putIfNotNull(result, StringConstants12.KEY_COUNT, visit.getCount());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_ENABLED, visit.getEnabled());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_LOCALE, visit.getLocale());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_CATEGORY, visit.getCategory());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_FLAG, visit.getFlag());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_START, visit.getStart());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_END, visit.getEnd());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_MODE, visit.getMode());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_KIND, visit.getKind());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_SOURCE, visit.getSource());
            // Settings are flattened by SettingsState.toMap and copied into a HashMap so that the
            // nested map is Serializable.
            MapUtils.putIfNotNull(result, StringConstants12.KEY_SETTINGS, new HashMap<>(SettingsState.toMap(visit.getSettings())));
            MapUtils.putIfNotNull(result, StringConstants12.KEY_VERSION, visit.getVersion());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_DEPTH, visit.getDepth());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_LEVEL, visit.getLevel());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_PRIORITY, visit.getPriority());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_WEIGHT, visit.getWeight());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_RATE, visit.getRate());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_RANK, visit.getRank());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_GRADE, visit.getGrade());
            MapUtils.putIfNotNull(result, StringConstants12.KEY_SCORE, visit.getScore());
            // The profile is flattened the same way, through RecordWithTypes.toMap.
            MapUtils.putIfNotNull(result, StringConstants12.KEY_PROFILE, new HashMap<>(RecordWithTypes.toMap(visit.getProfile())));
            // Like the title, this last entry uses a key from PreferenceKeys.
            MapUtils.putIfNotNull(result, PreferenceKeys.stringTwo, visit.getOther());
        }
        return result;
    }

    /**
     * Starts from the full toMap result and deletes nine keys; every other entry stays, including
     * all encrypted fields. For example, KEY_START survives while KEY_END is removed, and
     * KEY_ENTRIES is dropped while the other four unencrypted lists remain.
     */
    public static Map<String, Serializable> toFilteredMap(VisitRecord visit) {
        Map<String, Serializable> result = toMap(visit);
        result.remove(StringConstants12.KEY_ENABLED);
        result.remove(StringConstants12.KEY_LOCALE);
        result.remove(StringConstants12.KEY_CATEGORY);
        result.remove(StringConstants12.KEY_FLAG);
        result.remove(StringConstants12.KEY_END);
        result.remove(StringConstants12.KEY_MODE);
        result.remove(StringConstants12.KEY_KIND);
        result.remove(StringConstants12.KEY_SOURCE);
        result.remove(StringConstants12.KEY_ENTRIES);
        return result;
    }
}
