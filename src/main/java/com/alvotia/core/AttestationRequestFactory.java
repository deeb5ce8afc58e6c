package com.alvotia.core;

/**
 * Builds the request that sends a key attestation result (certificate chain or its errors).
 */
public interface AttestationRequestFactory {
    SessionData createRequest(ErrorInfo attestation);
}
