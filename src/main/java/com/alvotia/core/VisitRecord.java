/*
 * A plain record of a visit: twenty-one string lists, a string map, twenty strings, five Integers,
 * three Doubles, two Booleans, two Longs and two nested objects. All fields are public and
 * mutable. Each getter returns the field's own reference with no copy or null check, so a change
 * made through a returned list or map also changes this record.
 */
package com.alvotia.core;

import java.util.List;
import java.util.Map;

/**
 * A visit as it is reported: its lists, texts and figures, read by {@link EventPayloadMapper}.
 */
public class VisitRecord {
    /**
     * Any of these lists may be null, since nothing here initializes them. Readers must tell a
     * null list from an empty one.
     */
    public List<String> checks;
    public List<String> history;
    public List<String> zones;
    public List<String> journeys;
    public List<String> signals;
    public List<String> tokens;
    public List<String> devices;
    public List<String> regions;
    public List<String> profiles;
    public List<String> groups;
    public List<String> states;
    public List<String> marks;
    public List<String> actions;
    public List<String> routes;
    public List<String> views;
    public List<String> variants;
    public List<String> items;
    public List<String> options;
    public List<String> notes;
    public List<String> bundles;
    public List<String> entries;
    /**
     * A single map of string keys to string values, null until assigned.
     */
    public Map<String, String> values;
    /**
     * Text fields; each defaults to null and is set only by direct assignment.
     */
    public String name;
    public String title;
    public String subtitle;
    public String body;
    public String footer;
    public String header;
    public String prefix;
    public String suffix;
    public String note;
    public String tag;
    public String summary;
    public String detail;
    public String locale;
    public String category;
    public String mode;
    public String kind;
    public String source;
    public String version;
    public String grade;
    public String other;
    /**
     * Boxed numbers, so null can mark a value that was never set, as distinct from zero.
     */
    public Integer count;
    public Integer depth;
    public Integer level;
    public Integer priority;
    public Integer rank;
    /**
     * Doubles may also hold NaN or infinity, since nothing here checks the values.
     */
    public Double weight;
    public Double rate;
    public Double score;
    /**
     * Boxed Boolean, so three states: true, false or unset. Unboxing a null one into a boolean
     * throws NullPointerException.
     */
    public Boolean enabled;
    public Boolean flag;
    /**
     * Two Long values, start and end. Nothing here checks that start is not after end, or that
     * either is set.
     */
    public Long start;
    public Long end;
    /**
     * Nested objects, held by reference. The field named settings is a SignalSample and the field
     * named profile is a DeviceInfo3.
     */
    public SignalSample settings;
    public DeviceInfo3 profile;

    /**
     * Each getter returns its field unchanged, so a mutable field read through a getter is the
     * same object the record holds.
     */
    public List<String> getChecks() {
        return checks;
    }

    public List<String> getHistory() {
        return history;
    }

    public List<String> getZones() {
        return zones;
    }

    public List<String> getJourneys() {
        return journeys;
    }

    public List<String> getSignals() {
        return signals;
    }

    public List<String> getTokens() {
        return tokens;
    }

    public List<String> getDevices() {
        return devices;
    }

    public List<String> getRegions() {
        return regions;
    }

    public List<String> getProfiles() {
        return profiles;
    }

    public List<String> getGroups() {
        return groups;
    }

    public List<String> getStates() {
        return states;
    }

    public List<String> getMarks() {
        return marks;
    }

    public List<String> getActions() {
        return actions;
    }

    public List<String> getRoutes() {
        return routes;
    }

    public List<String> getViews() {
        return views;
    }

    public List<String> getVariants() {
        return variants;
    }

    public List<String> getItems() {
        return items;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<String> getNotes() {
        return notes;
    }

    public List<String> getBundles() {
        return bundles;
    }

    public List<String> getEntries() {
        return entries;
    }

    /**
     * The same map is returned, not a copy, so changes made through it show up in this record.
     */
    public Map<String, String> getValues() {
        return values;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBody() {
        return body;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getNote() {
        return note;
    }

    public String getTag() {
        return tag;
    }

    public String getSummary() {
        return summary;
    }

    public String getDetail() {
        return detail;
    }

    public String getLocale() {
        return locale;
    }

    public String getCategory() {
        return category;
    }

    public String getMode() {
        return mode;
    }

    public String getKind() {
        return kind;
    }

    public String getSource() {
        return source;
    }

    public String getVersion() {
        return version;
    }

    public String getGrade() {
        return grade;
    }

    public String getOther() {
        return other;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getDepth() {
        return depth;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getRank() {
        return rank;
    }

    public Double getWeight() {
        return weight;
    }

    public Double getRate() {
        return rate;
    }

    public Double getScore() {
        return score;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getFlag() {
        return flag;
    }

    public Long getStart() {
        return start;
    }

    public Long getEnd() {
        return end;
    }

    /**
     * A null here means no sample was assigned. Callers reading nested values must check it first.
     */
    public SignalSample getSettings() {
        return settings;
    }

    public DeviceInfo3 getProfile() {
        return profile;
    }
}
