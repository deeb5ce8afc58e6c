/*
 * Signs outgoing requests that carry a payload and attaches the signature, together with the
 * signed fields, as headers. enrichReport gathers request params and formats the current time. It
 * then builds an HMAC key from a stored key plus bytes sampled from the payload, and hashes the
 * payload, the joined params and a sample of those params. Any failure disables the enricher until
 * setEnabled turns it back on, and the error goes to the handler if one is given. The flag is an
 * AtomicBoolean, so it can be toggled from other threads.
 */
package com.alvotia.core;

import android.util.Base64;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReportEnricher implements PreferencesStore {

    private static final String TAG = LogTags.classTag(ReportEnricher.class);

    private static final int FORMAT_VERSION = 3;
    private static final int SCHEMA_VERSION = 3;
    private static final int KEY_LENGTH = 32;
    private static final int HASH_LENGTH = 16;

    private final Clock clock;
    private final Config paramsProvider;
    private final AtomicBoolean enabled;

    public ReportEnricher(Clock clock, Config paramsProvider) {
        this(clock, paramsProvider, true);
    }

    public ReportEnricher(Clock clock, Config paramsProvider, boolean enabled) {
        this.clock = clock;
        this.paramsProvider = paramsProvider;
        this.enabled = new AtomicBoolean(enabled);
    }

    /**
     * A new SimpleDateFormat per call avoids sharing that non-thread-safe class between threads;
     * the pattern and time zone come from KeyProvider.
     */
    private String formatTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(KeyProvider.getDateFormatPattern(), Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone(KeyProvider.getTimeZoneId()));
        return dateFormat.format(new Date(clock.currentTimeMillis()));
    }

    /**
     * Returns the key bytes followed by 32 bytes picked from the seed; an empty seed adds nothing.
     * keyObject.clear runs only after the bytes have been copied into payload.
     */
    private byte[] buildPayload(byte[] seed) {
        CryptoKey keyObject = KeyProvider2.getKey();
        byte[] key = keyObject.getBytes();

        byte[] extra = pickBytes(seed, KEY_LENGTH);
        byte[] payload = Arrays.copyOf(key, key.length + extra.length);
        System.arraycopy(extra, 0, payload, key.length, extra.length);

        keyObject.clear();

        return payload;
    }

    /**
     * Samples seed[len/2], seed[len/3], and so on up to seed[len/(length+1)], moving toward the
     * start as the divisor grows. Example: a 100-byte seed with length 4 takes indices 50, 33, 25
     * and 20. An empty seed gives an empty array.
     */
    private byte[] pickBytes(byte[] seed, int length) {
        if (seed.length == 0) {
            return new byte[0];
        }

        byte[] bytes = new byte[length];
        for (int i = 2; i <= length + 1; ++i) {
            bytes[i - 2] = seed[seed.length / i];
        }
        return bytes;
    }

    @Override
    public void enrichReport(final RequestConfig request, ErrorHandler errorHandler) {
        // Does nothing while disabled or for a null request; a request with a null payload passes
        // through unsigned.
        if (!enabled.get() || request == null) {
            return;
        }

        try {
            if (request.getPayload() != null) {
                EventContext params = paramsProvider.getRequestParams();

                String formattedDate = formatTimestamp();

                String userToken = params.getUserId();
                String installationId = params.getAppId();
                String version = String.valueOf(params.getVersion());
                String deviceId = params.getDeviceId();
                String deviceLanguage = params.getLocale();
                String deviceBattery = String.valueOf(params.getBatteryLevel());

                String encoding = KeyProvider.getCharsetName();

                HmacCalculator hmac = new HmacCalculator(buildPayload(request.getPayload()));

                // The concatenation order is part of what is signed, so changing it changes every
                // signature.
                String current = formattedDate + userToken + installationId + version + deviceId + deviceLanguage + deviceBattery;
                hmac.update(request.getPayload());
                hmac.update(current.getBytes(encoding));
                hmac.update(pickBytes(current.getBytes(encoding), HASH_LENGTH));

                // Flag 3 combines Base64.NO_PADDING and NO_WRAP, giving no trailing '=' and no
                // line breaks.
                String signature = Base64.encodeToString(hmac.doFinal(), 3);

                // Sets enrichment values on request headers
                request.putHeader(KeyProvider.getSignatureHeader(),
                        signature);
                request.putHeader(KeyProvider.getFormatVersionHeader(),
                        String.valueOf(FORMAT_VERSION));
                request.putHeader(KeyProvider.getSchemaVersionHeader(),
                        String.valueOf(SCHEMA_VERSION));
                request.putHeader(KeyProvider.getDateHeader(),
                        formattedDate);
                request.putHeader(KeyProvider.getUserTokenHeader(),
                        userToken);
                request.putHeader(KeyProvider.getInstallationIdHeader(),
                        installationId);
                request.putHeader(KeyProvider.getTimestampHeader(),
                        version);
                request.putHeader(KeyProvider.getDeviceIdHeader(),
                        deviceId);
                request.putHeader(KeyProvider.getDeviceLanguageHeader(),
                        deviceLanguage);
                request.putHeader(KeyProvider.getDeviceBatteryHeader(),
                        deviceBattery);
            }
        } catch (Throwable e) {
            // A failure at any step also turns signing off for later calls, until setEnabled
            // re-enables it.
            enabled.set(false);
            if (errorHandler != null) {
                errorHandler.onError(e);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    @Override
    public boolean isEnabled() {
        return enabled.get();
    }
}
