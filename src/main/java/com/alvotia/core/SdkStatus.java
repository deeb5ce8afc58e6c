package com.alvotia.core;

public class SdkStatus {

    private String message;
    private final Status status;
    private ByteCache payload;

    public SdkStatus(String message, Status status, ByteCache payload) {
        this.message = message;
        this.status = status;
        this.payload = payload;
    }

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

    public boolean isDefaultStatus() {
        return this.getStatus() == SdkStatus.Status.DEFAULT;
    }

    public enum Status {
        DISABLED, DEFAULT, FORCE_UPDATE
    }

}
