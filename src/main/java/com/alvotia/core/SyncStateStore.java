package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class SyncStateStore {
  private static final String KEY_LAST_QUERY_END_TIME = "last_query_end_time";
  private static final String KEY_STANDBY_BUCKET = "last_android_standby_bucket";
  private static final String KEY_LAST_REPORTED_DAY = "last_reported_day";

  @NonNull
  private SharedPrefs.Editor prefs() {
    SharedPrefs.Editor editor;
    try {
      editor = SharedPrefs.open(ContextHolder.getAppContext()).named(ActionNames.PREFS_NAME.getValue());
    } catch (IllegalArgumentException exception) {
      editor = SharedPrefs.open(ContextHolder.getAppContext()).named(ActionNames.PREFS_NAME.getValue());
    }
    return editor;
  }

  public SyncStateStore(Context context) {
    ContextHolder.init(context);
  }

  public long getLastQueryEndTime() {
    return prefs().getLong(KEY_LAST_QUERY_END_TIME, 0L);
  }

  public void setLastQueryEndTime(long lastQueryEndTime) {
    prefs().putLong(KEY_LAST_QUERY_END_TIME, lastQueryEndTime).apply();
  }

  public void setStandbyBucket(Integer bucket) {
    if (bucket != null) {
      prefs().putInt(KEY_STANDBY_BUCKET, bucket).apply();
    }
  }

  public void setLastReportedDay(String day) {
    prefs().putString(KEY_LAST_REPORTED_DAY, day).apply();
  }

  public String getLastReportedDay() {
    return prefs().getString(KEY_LAST_REPORTED_DAY);
  }

  public Integer getStandbyBucket() {
    return prefs().contains(KEY_STANDBY_BUCKET) ? prefs().getInt(KEY_STANDBY_BUCKET) : null;
  }
}
