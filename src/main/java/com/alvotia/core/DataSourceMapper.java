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

    public String first;
    public String second;
    public int third;
    public JsonRecord fourth;

    public DataSourceMapper() {
    }

    public DataSourceMapper(SessionInfo session) {
        if (session != null) {
            first = session.getSessionToken();
            second = session.getAccountKey();
            third = session.getAttempts() != null ? session.getAttempts() : 0;
        }
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, KEY_FIRST, first);
        MapHelper.putIfNotNull(map, KEY_SECOND, second);
        map.put(KEY_THIRD, third);
        return map;
    }
}
