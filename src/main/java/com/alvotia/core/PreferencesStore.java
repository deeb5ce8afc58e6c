package com.alvotia.core;

/**
 * Adds the signature headers to a request before it is sent (see {@link ReportEnricher}); can be
 * switched off.
 */
public interface PreferencesStore {
    void enrichReport(RequestConfig request, ErrorHandler errorHandler);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
