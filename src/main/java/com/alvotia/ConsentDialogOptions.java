/*
 * Carries what requestPrivacyConsent needs: the activity the dialog is shown on, its title,
 * message and button texts, and the consent types the answer applies to. The Builder takes the
 * activity up front and leaves every other field optional.
 */
package com.alvotia;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;

/** The activity, texts and consent types of the privacy consent dialog. */
public class ConsentDialogOptions {
    private final Activity activity;
    private final Set<String> consentTypes;
    private final String title;
    private final String message;
    private final String acceptText;
    private final String denyText;

    private ConsentDialogOptions(Builder builder) {
        activity = builder.activity;
        // Kept by reference, not copied, so the set handed to the builder is the same set that is
        // later allowed or denied.
        consentTypes = builder.consentTypes;
        title = builder.title;
        message = builder.message;
        acceptText = builder.acceptText;
        denyText = builder.denyText;
    }

    public Activity getActivity() {
        return activity;
    }

    public Set<String> getConsentTypes() {
        return consentTypes;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getAcceptText() {
        return acceptText;
    }

    public String getDenyText() {
        return denyText;
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Starts as an empty set rather than null, so getConsentTypes returns null only if
         * consentTypes(null) was called.
         */
        private Set<String> consentTypes = Collections.emptySet();
        /**
         * Texts left unset stay null and are passed to the dialog builder unchanged.
         */
        private String title;
        private String message;
        private String acceptText;
        private String denyText;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder consentTypes(Set<String> consentTypes) {
            this.consentTypes = consentTypes;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder acceptText(String acceptText) {
            this.acceptText = acceptText;
            return this;
        }

        public Builder denyText(String denyText) {
            this.denyText = denyText;
            return this;
        }

        public ConsentDialogOptions build() {
            return new ConsentDialogOptions(this);
        }
    }
}
