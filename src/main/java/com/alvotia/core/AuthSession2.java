/*
 * Holds client credentials plus a token, its lifetime and the time it was last set, on top of a
 * sensor base. initialize accepts credentials only when both are non-null, clears the token,
 * restores the default lifetime and starts the sensor. loadFromJson then fills the token and
 * lifetime from a response object. JSON persistence goes through AuthSessionJsonMapper, and
 * subclasses supply the auth type.
 */
package com.alvotia.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public abstract class AuthSession2 extends BaseSensor {

  private static final long SERIAL_VERSION = -8310323902235603016L;
  private static final long DEFAULT_TIMEOUT = 7000000L;
  private static final String logTag = LogTags.classTag(AuthSession2.class);
  public String clientId;
  public String clientSecret;
  public String token = "";
  public long expiresIn = DEFAULT_TIMEOUT;
  private long lastUpdated = 0L;

  public AuthSession2(int sensorType) {
    super(sensorType);
  }

  public AuthSession2(Context context, int sensorType, String clientId, String clientSecret) {
    super(sensorType);
    initialize(context, clientId, clientSecret);
  }

  public void initialize(Context context, String clientId, String clientSecret) {
    if (clientId != null && clientSecret != null) {
      this.clientId = clientId;
      this.clientSecret = clientSecret;
      token = "";
      resetExpiry();
      // A fresh session gets 1 rather than the field's initial 0, so a successful initialize can
      // be told apart from a session that was never initialized.
      lastUpdated = 1L;
      initSensor(context);
    }
  }

  public void loadFromJson(JSONObject json) {
    try {
      if (json.has(ConfigKeys.keyThree)) {
        token = json.getString(ConfigKeys.keyThree);
      }

      if (json.has(ConfigKeys.keyFour)) {
        // The value read is scaled by 1000, so 3600 becomes 3600000; when the key is absent the
        // default lifetime is restored instead of keeping an older value.
        expiresIn = (json.getLong(ConfigKeys.keyFour) * 1000);
      } else {
        resetExpiry();
      }

      // Stamped only after both keys are read; if a JSONException is thrown, lastUpdated keeps its
      // previous value even though the token may already have been replaced.
      lastUpdated = System.currentTimeMillis();
    } catch (JSONException e) {
      // Parse errors are swallowed, and a warning is logged only in test mode.
      if (SdkConfig2.isTestMode()) {
        Log.w(logTag, "Authentication Error", e);
      }
    }
  }

  private void resetExpiry() {
    expiresIn = DEFAULT_TIMEOUT;
  }

  public String getClientSecret() {
    return clientSecret;
  }

  @Override
  public void fromJson(JSONObject source) throws JsonParseException {
    AuthSessionJsonMapper.fromJson(this, source);
  }

  public String getToken() {
    return token;
  }

  public String getClientId() {
    return clientId;
  }

  public long getLastUpdated() {
    return lastUpdated;
  }

  public String getTokenKey() {
    return ConfigKeys.keyThree;
  }

  /**
   * True once both credentials are set, either by initialize with two non-null values or by direct
   * writes to the public fields.
   */
  public boolean isInitialized() {
    return (clientId != null && clientSecret != null);
  }

  public long getExpiresIn() {
    return expiresIn;
  }

  @Override
  public JSONObject toJson() throws JsonParseException {
    return AuthSessionJsonMapper.toJson(this);
  }

  @Override
  public boolean refresh(Context context) {
    return super.refresh(context);
  }

  @Override
  public synchronized boolean checkAvailable(Context context) {
    return super.checkAvailable(context);
  }

  public void setExpiry(long expiry) {
    expiresIn = expiry;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setLastUpdated(long lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

  public abstract String getAuthType();

  public boolean hasToken() {
    // Null and empty both count as no token; initialize resets the token to empty, so a fresh
    // session reports false until a token is loaded or set.
    return (token != null && !token.isEmpty());
  }
}
