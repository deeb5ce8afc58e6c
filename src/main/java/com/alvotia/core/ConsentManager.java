/*
 * Declares the consent contract: setters for provider sets, given, required, denied and action
 * states, readers for the current status and per-provider states, and a reset. Several setters
 * come in two forms, one taking only the value and a WithFlag form that also takes a sync flag.
 */
package com.alvotia.core;

import com.alvotia.ConsentState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;

public interface ConsentManager {
    void setProviders(Set<String> providers);

    void setConsentWithFlag(boolean consentGiven, boolean sync);

    void setConsent(boolean consentGiven);

    void setConsentRequired(boolean consentRequired);

    void setConsentRequiredWithFlag(boolean consentRequired, boolean sync);

    void setConsentAction(ConsentSet action);

    void setConsentActionWithFlag(ConsentSet action, boolean sync);

    void resetConsent();

    void setConsentDenied(boolean consentDenied);

    String getConsentStatus();

    boolean isConsentGranted();

    boolean isConsentDenied();

    boolean hasConsentState();

    boolean isConsentPending();

    ConsentSet getConsentAction();

    Map<String, ConsentState> getConsentStates(Set<String> provider);

    Set<String> getGrantedProviders();

    void removeProviders(Set<String> provider);

    /**
     * Source-retention holder for the status strings; the annotation leaves nothing at runtime,
     * but its constants stay usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ConsentStatus {
        String CONSENT_GIVEN = "given";
        String CONSENT_NOT_GIVEN = "not_given";
        String CONSENT_NOT_REQUIRED = "not_required";
        String CONSENT_NOT_GIVEN_SDK = "not_given_sdk";
        String CONSENT_NOT_GIVEN_REMOTE = "not_given_remote";
    }
}
