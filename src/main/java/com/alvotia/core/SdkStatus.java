/*
 * Carries a status value together with an optional message and a ByteCache payload. getData reads
 * bytes from the payload, using the message as the argument, and the Status enum tells disabled,
 * default and force-update apart.
 */
package com.alvotia.core;

public class SdkStatus {

    private String message;
    private final Status status;
    private ByteCache payload;
    private ResultListener listener;

    public SdkStatus(String message, Status status, ByteCache payload) {
        this.message = message;
        this.status = status;
        this.payload = payload;
    }

    /**
     * Called only by disabled(); message and payload stay null, so getData returns null.
     */
    private SdkStatus(Status status) {
        this.status = status;
    }

    public static SdkStatus disabled() {
        return new SdkStatus(Status.DISABLED);
    }

    public ByteCache getPayload() {
        return payload;
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }

    // Told the cached data of a request; no status here carries one yet.
    public boolean isEnabled() {
        return listener != null && status != Status.DISABLED;
    }

    public ResultListener getListener() {
        return listener;
    }

    public byte[] getData() {
        // The message is passed as the argument to payload.readBytes; without a payload, the
        // result is null.
        return payload != null ? payload.readBytes(message) : null;
    }

    public boolean isDefaultStatus() {
        return this.getStatus() == SdkStatus.Status.DEFAULT;
    }

    public interface ResultListener {
        void onResult(byte[] data);
    }

    public enum Status {
        DISABLED, DEFAULT, FORCE_UPDATE
    }

}
