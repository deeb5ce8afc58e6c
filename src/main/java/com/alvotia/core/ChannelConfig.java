package com.alvotia.core;

/**
 * One event upload channel: where its data is kept (see {@link SdkConfig3}) and the endpoint its
 * uploader posts to.
 */
public class ChannelConfig extends SdkConfig3 implements Identity {
    private final String url;

    public ChannelConfig(SdkConfig3 storage, String url) {
        super(storage.getStorageSuffix(), storage.getDatabaseName(), storage.getDatabaseVersion());
        this.url = url;
    }

    @Override
    public HttpRequest getId() {
        return new HttpRequest(1, url);
    }

    @Override
    public String getName() {
        return getStorageSuffix();
    }
}
