/*
 * Builds the ConsentManager that answers whether tracking may proceed, from an opt-out flag, a
 * remote denial flag, a consent-required flag and a ConsentSet of per-type statuses. Changes to
 * the set go through setConsentActionWithFlag, which stores it and, when asked to sync, writes it
 * to OptionsManager. Status queries are synchronized on the instance and combine the three flags
 * with the set's grant state in a fixed priority order.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.alvotia.ConsentState;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Builds the runtime ConsentManager: the consent choices that gate tracking, written back through OptionsManager. */
public final class ConsentManagers {
    /**
     * Both given statuses count as a grant in isGiven; DENIED is written by setConsent(false) and
     * UNDEFINED fills unseen types in getConsentStates.
     */
    private static final String GIVEN_EXPLICIT = "given_explicit";
    private static final String GIVEN_BY_TERMS = "given_by_terms";
    private static final String DENIED = "denied";
    private static final String UNDEFINED = "undefined";

    private ConsentManagers() {
    }

    /**
     * Every field is optional: an unset ConsentSet is replaced at build time, and an unset
     * OptionsManager means changes are never written back.
     */
    public static class Builder {
        private boolean privacyConsentRequired;
        private ConsentSet consentSet;
        private boolean optedOut;
        private EventBus eventBus;
        private OptionsManager optionsManager;
        private ConfigStore configStore;

        public Builder setPrivacyConsentRequired(boolean privacyConsentRequired) {
            this.privacyConsentRequired = privacyConsentRequired;
            return this;
        }

        public Builder setConsentSet(ConsentSet consentSet) {
            this.consentSet = consentSet;
            return this;
        }

        public Builder setOptedOut(boolean optedOut) {
            this.optedOut = optedOut;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setOptionsManager(OptionsManager optionsManager) {
            this.optionsManager = optionsManager;
            return this;
        }

        public Builder setConfigStore(ConfigStore configStore) {
            this.configStore = configStore;
            return this;
        }

        public ConsentManager build() {
            return new Impl(this);
        }
    }

    private static final class Impl implements ConsentManager {
        private final OptionsManager optionsManager;
        private final boolean optedOut;
        private boolean consentRequired;
        private boolean consentDenied;
        @NonNull
        private ConsentSet consentSet;

        Impl(Builder builder) {
            this.optionsManager = builder.optionsManager;
            this.optedOut = builder.optedOut;
            this.consentRequired = builder.privacyConsentRequired;
            // Keeps consentSet non-null by building one from no choices when the builder had none.
            this.consentSet = builder.consentSet != null ? builder.consentSet
                    : ConsentSet.fromChoices(null, consentRequired);
        }

        private static boolean isGiven(String status) {
            return GIVEN_EXPLICIT.equals(status) || GIVEN_BY_TERMS.equals(status);
        }

        /**
         * Collects the types currently in the set, so setConsentWithFlag applies one status to
         * exactly those types.
         */
        private Set<String> types() {
            Set<String> types = new HashSet<>();
            for (AppItem item : consentSet.getConsents()) {
                types.add(item.getType());
            }
            return types;
        }

        @Override
        public synchronized void setProviders(Set<String> providers) {
            // knownTypes is a static set, so additions and removals here are seen by every
            // ConsentManager instance.
            ConsentSet.knownTypes.addAll(providers);
        }

        @Override
        public synchronized void removeProviders(Set<String> provider) {
            ConsentSet.knownTypes.removeAll(provider);
        }

        @Override
        public void setConsent(boolean consentGiven) {
            setConsentWithFlag(consentGiven, true);
        }

        @Override
        public synchronized void setConsentWithFlag(boolean consentGiven, boolean sync) {
            // Maps true to GIVEN_EXPLICIT and false to DENIED, then stores through the same path
            // as an explicit action so syncing happens in one place.
            setConsentActionWithFlag(ConsentSet.updateWith(consentSet, types(),
                    consentGiven ? GIVEN_EXPLICIT : DENIED), sync);
        }

        @Override
        public void setConsentRequired(boolean consentRequired) {
            setConsentRequiredWithFlag(consentRequired, true);
        }

        @Override
        public synchronized void setConsentRequiredWithFlag(boolean consentRequired, boolean sync) {
            this.consentRequired = consentRequired;
        }

        @Override
        public void setConsentAction(ConsentSet action) {
            setConsentActionWithFlag(action, true);
        }

        @Override
        public synchronized void setConsentActionWithFlag(ConsentSet action, boolean sync) {
            this.consentSet = action;
            // With sync false, or no OptionsManager, the new set lives only in memory.
            if (sync && optionsManager != null) {
                optionsManager.setConsent(action);
            }
        }

        @Override
        public synchronized void resetConsent() {
            // Goes through setConsentAction, so the reset is always written back; the nested
            // synchronized call is allowed because the lock is reentrant.
            setConsentAction(ConsentSet.fromChoices(null, consentRequired));
        }

        @Override
        public synchronized void setConsentDenied(boolean consentDenied) {
            this.consentDenied = consentDenied;
        }

        @Override
        public synchronized String getConsentStatus() {
            // Order decides the answer: SDK opt-out beats remote denial, which beats the
            // not-required case; for example required false with no grant falls through to
            // CONSENT_NOT_GIVEN.
            if (optedOut) return ConsentStatus.CONSENT_NOT_GIVEN_SDK;
            if (consentDenied) return ConsentStatus.CONSENT_NOT_GIVEN_REMOTE;
            if (!consentRequired && consentSet.hasGrant()) return ConsentStatus.CONSENT_NOT_REQUIRED;
            return consentSet.hasGrant() ? ConsentStatus.CONSENT_GIVEN : ConsentStatus.CONSENT_NOT_GIVEN;
        }

        @Override
        public synchronized boolean isConsentGranted() {
            return consentSet.hasGrant();
        }

        @Override
        public synchronized boolean isConsentDenied() {
            // Not pending and not granted also counts as denied: with consent not required and no
            // grant, this returns true even though nothing was refused.
            return consentDenied || (!isConsentPending() && !consentSet.hasGrant());
        }

        @Override
        public synchronized boolean hasConsentState() {
            return !optedOut && !consentDenied && consentSet.hasGrant();
        }

        @Override
        public synchronized boolean isConsentPending() {
            // Pending only while consent is required and the set has no decided status.
            return consentRequired && consentSet.allUndefined();
        }

        @Override
        public synchronized ConsentSet getConsentAction() {
            return consentSet;
        }

        @Override
        public synchronized Map<String, ConsentState> getConsentStates(Set<String> provider) {
            // Seeds each requested type as undefined, then overwrites with stored statuses; stored
            // types not requested are left out.
            Map<String, ConsentState> states = new HashMap<>();
            for (String type : provider) {
                states.put(type, new ConsentState(type, UNDEFINED));
            }
            for (AppItem item : consentSet.getConsents()) {
                if (provider.contains(item.getType())) {
                    states.put(item.getType(), new ConsentState(item.getType(), item.getStatus()));
                }
            }
            return states;
        }

        @Override
        public synchronized Set<String> getGrantedProviders() {
            Set<String> granted = new HashSet<>();
            for (AppItem item : consentSet.getConsents()) {
                if (isGiven(item.getStatus())) {
                    granted.add(item.getType());
                }
            }
            // Returns a read-only snapshot, so later consent changes do not alter it.
            return Collections.unmodifiableSet(granted);
        }
    }
}
