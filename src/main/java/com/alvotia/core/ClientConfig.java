/*
 * Immutable set of five client options built through a nested Builder whose nullable fields mark
 * options left unset. The private constructor reads each Builder field through its static getter
 * and substitutes the matching class-wide default when it is null, so a config reflects the
 * defaults in force at build time.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ClientConfig {

  /**
   * Defaults are public and non-final, so changing one affects only configs built afterwards;
   * configs already built keep the values they read.
   */
  public static boolean DEFAULT_SYNC_ENABLED = false;
  public static boolean DEFAULT_LOGGING_ENABLED = true;
  public static int DEFAULT_LIMIT = Integer.MAX_VALUE;
  public static boolean DEFAULT_RETRY_ENABLED = false;
  public static boolean DEFAULT_CACHE_ENABLED = false;

  private final boolean loggingEnabled;
  private final int limit;
  private final boolean cacheEnabled;
  private final boolean retryEnabled;
  private final boolean syncEnabled;

  /**
   * Example: a Builder with only setLimit(50) gives limit 50, logging true, and cache, retry and
   * sync false.
   */
  private ClientConfig(ClientConfig.Builder builder) {
    // The non-null Integer is unboxed here; with no limit set the result is Integer.MAX_VALUE.
    this.limit = ClientConfig.Builder.getLimit(builder) != null
        ? ClientConfig.Builder.getLimit(builder) : DEFAULT_LIMIT;
    this.loggingEnabled = ClientConfig.Builder.getLoggingEnabled(builder) != null
        ? ClientConfig.Builder.getLoggingEnabled(builder) : DEFAULT_LOGGING_ENABLED;
    this.cacheEnabled = ClientConfig.Builder.getCacheEnabled(builder) != null
        ? ClientConfig.Builder.getCacheEnabled(builder) : DEFAULT_CACHE_ENABLED;
    this.retryEnabled = ClientConfig.Builder.getRetryEnabled(builder) != null
        ? ClientConfig.Builder.getRetryEnabled(builder) : DEFAULT_RETRY_ENABLED;
    this.syncEnabled = ClientConfig.Builder.getSyncEnabled(builder) != null
        ? ClientConfig.Builder.getSyncEnabled(builder) : DEFAULT_SYNC_ENABLED;
  }

  public boolean getSyncEnabled() {
    return syncEnabled;
  }

  public int getLimit() {
    return limit;
  }

  public boolean getLoggingEnabled() {
    return loggingEnabled;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Using instanceof rather than getClass lets a subclass instance compare equal when all five
    // values match.
    if (!(o instanceof ClientConfig)) return false;

    ClientConfig that = (ClientConfig) o;

    if (limit != that.limit) return false;
    if (loggingEnabled != that.loggingEnabled) return false;
    if (cacheEnabled != that.cacheEnabled) return false;
    if (retryEnabled != that.retryEnabled) return false;
    return syncEnabled == that.syncEnabled;
  }

  @Override
  public int hashCode() {
    // Starts from the limit and folds in each flag with multiplier 31, in the same order equals
    // checks them, so equal configs hash equally.
    int result = limit;
    result = 31 * result + (loggingEnabled ? 1 : 0);
    result = 31 * result + (cacheEnabled ? 1 : 0);
    result = 31 * result + (retryEnabled ? 1 : 0);
    result = 31 * result + (syncEnabled ? 1 : 0);
    return result;
  }

  public boolean getCacheEnabled() {
    return cacheEnabled;
  }

  @Override
  @NonNull
  public String toString() {
    // Returns Object's default form, so it shows no option values.
    return super.toString();
  }

  public boolean getRetryEnabled() {
    return retryEnabled;
  }

  /**
   * Collects options as boxed values; null, including an explicit null passed to a setter, means
   * the default is used.
   */
  public static class Builder {

    private Boolean loggingEnabled;
    private Integer limit;
    private Boolean cacheEnabled;
    private Boolean retryEnabled;
    private Boolean syncEnabled;

    /**
     * These static accessors take the builder as an argument so the enclosing constructor can read
     * its fields.
     */
    public static Boolean getLoggingEnabled(
        ClientConfig.Builder builder) {
      return builder.loggingEnabled;
    }

    public static Integer getLimit(ClientConfig.Builder builder) {
      return builder.limit;
    }

    public static Boolean getCacheEnabled(
        ClientConfig.Builder builder) {
      return builder.cacheEnabled;
    }

    public static Boolean getRetryEnabled(
        ClientConfig.Builder builder) {
      return builder.retryEnabled;
    }

    public static Boolean getSyncEnabled(ClientConfig.Builder builder) {
      return builder.syncEnabled;
    }

    public ClientConfig.Builder setLoggingEnabled(Boolean loggingEnabled) {
      this.loggingEnabled = loggingEnabled;
      return this;
    }

    public ClientConfig.Builder setSyncEnabled(Boolean syncEnabled) {
      this.syncEnabled = syncEnabled;
      return this;
    }

    public ClientConfig.Builder setLimit(Integer limit) {
      this.limit = limit;
      return this;
    }

    /**
     * Each call makes a new config from the current fields; later setter calls do not change
     * configs already built.
     */
    public ClientConfig build() {
      return new ClientConfig(this);
    }

    public ClientConfig.Builder setCacheEnabled(Boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
      return this;
    }

    public ClientConfig.Builder setRetryEnabled(Boolean retryEnabled) {
      this.retryEnabled = retryEnabled;
      return this;
    }
  }
}
