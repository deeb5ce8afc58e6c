package com.alvotia.core;

import androidx.annotation.NonNull;

import com.alvotia.ConsentTypes;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

public class ConsentSet {

    public static final Set<String> knownTypes = new HashSet<>();

    @NonNull
    private final Set<AppItem> consents;


    public ConsentSet(@NonNull Set<AppItem> consents) {
        this.consents = consents;
    }

    public static ConsentSet updateWith(@NonNull ConsentSet oldConsents, @NonNull Set<String>
            newConsentTypes, @NonNull String newStatus) {
        Set<AppItem> items = new HashSet<>();
        for (AppItem consent : oldConsents.getConsents()) {
            if (!newConsentTypes.contains(consent.getType())) {
                items.add(consent);
            }
        }

        for (String newConsentType : newConsentTypes) {
            items.add(new AppItem.Builder().setType(newConsentType)
                    .setStatus(newStatus)
                    .setTimestamp(System.currentTimeMillis())
                    .setTimezone(TimeZone.getDefault().getID())
                    .build());
        }

        return new ConsentSet(items);
    }

    public static ConsentSet fromChoices(Set<String> choices, boolean initialState) {
        Set<AppItem> consentsSet = new HashSet<>();
        long timestamp = System.currentTimeMillis();
        String timeZone = TimeZone.getDefault().getID();
        for (String consentType : ConsentTypes.ALL) {
            String status;
            if (choices == null) {
                status = initialState ? "undefined" : "given_by_terms";
            } else {
                status = choices.contains(consentType) ? "given_explicit" : "denied";
            }

            consentsSet.add(new AppItem.Builder().setType(consentType)
                    .setStatus(status)
                    .setTimestamp(timestamp)
                    .setTimezone(timeZone)
                    .build());
        }

        for (String knownType : knownTypes) {
            String status = choices != null ? (choices.contains(knownType) ? "given_explicit"
                    : "denied") : "undefined";

            consentsSet.add(new AppItem.Builder().setType(knownType)
                    .setStatus(status)
                    .setTimestamp(timestamp)
                    .setTimezone(timeZone)
                    .build());
        }

        return new ConsentSet(consentsSet);
    }

    // Returns null when no consent was explicitly given or denied.
    public Set<String> getExplicitTypes() {
        Set<String> types = new HashSet<>();
        int undefinedCount = 0;
        for (AppItem consent : this.consents) {
            if ("given_explicit".equals(consent.getStatus())) {
                types.add(consent.getType());
            } else if ("given_by_terms".equals(consent.getStatus()) || "undefined".equals(consent.getStatus())) {
                undefinedCount++;
            }
        }

        if (undefinedCount == this.consents.size()) {
            return null;
        } else {
            return types;
        }
    }

    @NonNull
    public Set<AppItem> getConsents() {
        return consents;
    }

    public boolean hasSameConsents(ConsentSet consentSet) {
        return consentSet != null && this.consents.equals(consentSet.consents);
    }

    public String getLatestTimezone() {
        if (!consents.isEmpty()) {
            Long latestTimestamp = 0L;
            String latestTimezone = null;
            for (AppItem consent : this.consents) {
                if (consent.getTimestamp() > latestTimestamp) {
                    latestTimestamp = consent.getTimestamp();
                    latestTimezone = consent.getTimezone();
                }
            }

            return latestTimezone;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConsentSet consentItem = (ConsentSet) o;
        return consents.equals(consentItem.consents);
    }

    public Boolean getGivenStatus() {
        int undefinedCount = 0;
        for (AppItem consent : this.consents) {
            if ("undefined".equals(consent.getStatus()) || "given_by_terms".equals(consent.getStatus())) {
                undefinedCount++;
            } else if ("given_explicit".equals(consent.getStatus())) {
                return true;
            }
        }

        if (this.consents.size() == undefinedCount) {
            return null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return consents.hashCode();
    }

    public Long getLatestTimestamp() {
        Long latestTimestamp;
        if (!consents.isEmpty()) {
            latestTimestamp = 0L;
            for (AppItem consent : this.consents) {
                if (consent.getTimestamp() > latestTimestamp) {
                    latestTimestamp = consent.getTimestamp();
                }
            }
        } else {
            latestTimestamp = null;
        }
        return latestTimestamp;
    }

    public boolean hasDenied() {
        for (AppItem consent : this.consents) {
            if ("denied".equals(consent.getStatus())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNoGrant() {
        return !hasGrant();
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public boolean hasGrant() {
        for (AppItem consent : this.consents) {
            if ("given_explicit".equals(consent.getStatus()) || "given_by_terms".equals(consent.getStatus())) {
                return true;
            }
        }
        return false;
    }

    public boolean allUndefined() {
        for (AppItem consent : this.consents) {
            if (!"undefined".equals(consent.getStatus())) {
                return false;
            }
        }
        return true;
    }
}
