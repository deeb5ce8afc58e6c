/*
 * Decrypts string columns read from a Cursor and encrypts JSON records to text through CryptoUtil,
 * plugging into CryptoRecordBase.
 */
package com.alvotia.core;

import android.database.Cursor;

import java.security.GeneralSecurityException;

import org.json.JSONObject;

public class EncryptedColumnReader extends CryptoRecordBase {
    @Override
    public String readStringColumn(int columnIndex, Cursor data) throws GeneralSecurityException {
        // A negative column index, such as -1 for a missing column, yields null without touching
        // the cursor. A null cell also yields null instead of being decrypted.
        String encodedText = columnIndex > -1 ? data.getString(columnIndex) : null;

        return encodedText != null ?
                CryptoUtil.decryptText(encodedText) :
                null;
    }

    @Override
    public String toJson(JSONObject storedData) throws GeneralSecurityException {
        return CryptoUtil.encryptTextWithKeys(storedData.toString());
    }
    private EncryptedColumnReader(Builder builder) {
        super(builder);
    }

    public static class Builder extends CryptoRecordBase.EventStoreBuilder {
        @Override
        public EncryptedColumnReader build() {
            return new EncryptedColumnReader(this);
        }
    }
}
