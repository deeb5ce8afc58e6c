package com.alvotia.core;

/**
 * Failure of a key store or key attestation operation; its cause tells what failed.
 */
public class AttestationException extends RuntimeException {
    public AttestationException(String message, Throwable cause) {
        super(message, cause);
    }
}
