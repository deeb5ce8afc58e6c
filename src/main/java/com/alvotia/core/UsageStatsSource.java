/*
 * Reads this app's standby bucket and its own usage events from UsageStatsManager, returning null
 * below API 28. The manager is fetched once in the constructor, and only on API 22 or above.
 */
package com.alvotia.core;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UsageStatsSource implements StandbyStatsSource {
  private UsageStatsManager usageStatsManager;

  public UsageStatsSource(Context pContext) {
    ContextHolder.init(pContext);
    if(SdkChecks.isApi22OrAbove()) {
      this.usageStatsManager = ((UsageStatsManager) pContext.getApplicationContext().getSystemService("usagestats"));
    }
  }

  /**
   * Only standby-bucket changes get a name; every other event type maps to unknown.
   */
  public static String eventName(final int pType) {
    switch(pType) {
      case UsageEvents.Event.STANDBY_BUCKET_CHANGED:
        return "standby_bucket_changed";
      default:
        return "unknown";
    }
  }

  @Override
  public Integer getStandbyBucket() {
    if (SdkChecks.isApi28OrAbove()) {
      return this.usageStatsManager.getAppStandbyBucket();
    }
    return null;
  }

  /**
   * Copies each of this app's events between pBegin and pEnd into a DeviceEvent. The event's name
   * becomes the code, its standby bucket the level, and its time the timestamp. A fresh Event
   * object is filled on each pass.
   */
  @Override
  public List<DeviceEvent> queryEvents(final long pBegin, final long pEnd) {
    if (SdkChecks.isApi28OrAbove()) {
      final UsageEvents stats = this.usageStatsManager.queryEventsForSelf(pBegin, pEnd);
      final ArrayList<DeviceEvent> events = new ArrayList<>();
      while(stats.hasNextEvent()) {
        final UsageEvents.Event event = new UsageEvents.Event();
        stats.getNextEvent(event);
        events.add(new DeviceEvent.Builder()
          .setCode(UsageStatsSource.eventName(event.getEventType()))
          .setLevel(event.getAppStandbyBucket())
          .setTimestamp(event.getTimeStamp())
          .build());
      }
      return events;
    }
    return null;
  }

}
