package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The session a data event comes from (token, account, attempts and an optional extra record),
 * with its payload map; AttestationJson reads and writes it as JSON.
 */
public class DataSourceMapper {
    static final String KEY_FIRST = CryptoUtil.decryptBytes(new byte[]{});
    static final String KEY_SECOND = CryptoUtil.decryptBytes(new byte[]{});
    static final String KEY_THIRD = CryptoUtil.decryptBytes(new byte[]{});

    public String sessionToken;
    public String accountKey;
    public int attempts;
    public JsonRecord extra;

    public DataSourceMapper() {
    }

    public DataSourceMapper(SessionInfo session) {
        if (session != null) {
            sessionToken = session.getSessionToken();
            accountKey = session.getAccountKey();
            attempts = session.getAttempts() != null ? session.getAttempts() : 0;
        }
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, KEY_FIRST, sessionToken);
        MapHelper.putIfNotNull(map, KEY_SECOND, accountKey);
        map.put(KEY_THIRD, attempts);
        return map;
    }
}
