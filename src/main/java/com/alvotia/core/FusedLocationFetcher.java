package com.alvotia.core;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public class FusedLocationFetcher {
  private static final String TAG = LogTags.classTag(FusedLocationFetcher.class);
  private final Object fusedClient;

  public FusedLocationFetcher(Context context) {
    ContextHolder.init(context);
    fusedClient = LocationServices.getFusedLocationProviderClient(context);
  }

  public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
    try {
      return (Task<Location>) fusedClient.getClass()
        .getMethod("getCurrentLocation", int.class, CancellationToken.class)
        .invoke(fusedClient, priority, cancellationToken);
    } catch (Throwable ex) {
      return null;
    }
  }
}
