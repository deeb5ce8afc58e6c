package com.alvotia.core;

/**
 * The payload of a request and its content type: 1 JSON, 2 binary.
 */
public class RequestContext {
    public static final int JSON = 1;
    public static final int BINARY = 2;

    private final byte[] payload;
    private final int contentType;

    public RequestContext(byte[] payload, int contentType) {
        this.payload = payload;
        this.contentType = contentType;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getContentType() {
        return contentType;
    }
}
