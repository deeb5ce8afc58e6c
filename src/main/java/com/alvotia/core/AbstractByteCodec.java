package com.alvotia.core;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

public abstract class AbstractByteCodec<T> extends BaseRequest<T> {

    public AbstractByteCodec() {

    }

    public AbstractByteCodec(ConfigA config) {
        super(config);
    }

    @Override
    public abstract RequestConfig execute() throws ValidationException, JsonParseException, IOException, GeneralSecurityException, JSONException;

    @Override
    public abstract T parse(byte[] body);
}
