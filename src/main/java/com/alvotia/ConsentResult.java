package com.alvotia;

/** What a consent check or dialog answers: read from the SDK's consent state when it is made. */
public class ConsentResult {
    private final boolean finished;
    private final boolean waitingConsent;
    private final boolean allConsentTypesGiven;

    public ConsentResult(boolean finished, boolean waitingConsent, boolean allConsentTypesGiven) {
        this.finished = finished;
        this.waitingConsent = waitingConsent;
        this.allConsentTypesGiven = allConsentTypesGiven;
    }

    public boolean hasFinished() {
        return finished;
    }

    public boolean isWaitingConsent() {
        return waitingConsent;
    }

    public boolean areAllConsentTypesGiven() {
        return allConsentTypesGiven;
    }
}
