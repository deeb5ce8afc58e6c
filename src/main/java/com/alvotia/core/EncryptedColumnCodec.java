package com.alvotia.core;

import android.database.Cursor;

import java.security.GeneralSecurityException;

import org.json.JSONObject;

public class EncryptedColumnCodec extends ColumnCodec {
  private EncryptedColumnCodec(Builder builder) {
    super(builder);
  }

  @Override
  public String readValue(int columnIndex, Cursor cursor) throws GeneralSecurityException {
    String data = null;
    if (columnIndex > -1) {
      data = cursor.getString(columnIndex);
    }

    return data != null ? CryptoUtil.decryptText(data) : null;
  }

  @Override
  public String encodeValue(JSONObject source) throws GeneralSecurityException {
    return CryptoUtil.encryptTextWithKeys(source.toString());
  }

  public static class Builder extends ColumnCodec.Builder {
    @Override
    public EncryptedColumnCodec build() {
      return new EncryptedColumnCodec(this);
    }
  }
}
