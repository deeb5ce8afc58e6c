/*
 * Tracks network connectivity for a set of listeners and reports the current network's type,
 * status and VPN use. On API 28 and above it uses a default-network callback; below that it uses a
 * broadcast receiver for the connectivity action, and the constructor fixes which one exists. The
 * platform hook is registered when the first listener is added and unregistered when the last one
 * is removed, with an atomic flag deciding which caller does each step. Both hooks pass every
 * change to each listener in a copy-on-write set.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectivityMonitor implements NetworkMonitor {
  public class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectivityReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        // The noConnectivity extra is inverted, so a missing extra counts as connected; listeners
        // receive true when connectivity exists, not when it changed.
        boolean changed = !intent.getBooleanExtra("noConnectivity", false);

        for (NetworkListener listener : listeners) {
          listener.onConnectivityChanged(changed);
        }
      }
    }
  }
  
  /**
   * Used on API 28 and above: onAvailable reports true and onLost reports false to every listener.
   */
  @SuppressLint("NewApi")
  public class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    private DefaultNetworkCallback() {
    }

    @Override
    public void onAvailable(Network network) {
      for (NetworkListener listener : listeners) {
        listener.onConnectivityChanged(true);
      }
    }

    @Override
    public void onLost(Network network) {
      for (NetworkListener listener : listeners) {
        listener.onConnectivityChanged(false);
      }
    }
  }

  private final ConnectivityManager connectivityManager;
  /**
   * Set by the first addListener and cleared by the removeListener that empties the set; getAndSet
   * makes only the caller that flips it register or unregister.
   */
  public AtomicBoolean registered;
  /**
   * Copy-on-write, so the callbacks can iterate while listeners are added or removed on other
   * threads, and adding the same listener twice keeps one entry.
   */
  public CopyOnWriteArraySet<NetworkListener> listeners;
  private ConnectivityReceiver receiver;
  private DefaultNetworkCallback networkCallback;

  public ConnectivityMonitor(Context context) {
    ContextHolder.init(context);
    this.connectivityManager =
        (ConnectivityManager) ContextHolder.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    listeners = new CopyOnWriteArraySet<>();
    registered = new AtomicBoolean();
    // Only one of networkCallback and receiver is created; addListener and removeListener repeat
    // the same API check, so the other one is never used.
    if (SdkChecks.isApi28OrAbove()) {
      networkCallback = new DefaultNetworkCallback();
    } else {
      receiver = new ConnectivityReceiver();
    }
  }

  // Connection type codes: 1 unknown, 2 Wi-Fi, 3 cellular, 4 Bluetooth.
  @SuppressLint("NewApi")
  private static int getConnectionType(@NonNull NetworkCapabilities networkCapabilities) {
    // Checks run in order, so a network with both Wi-Fi and cellular transports reports 2.
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
      return 2;
    }
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
      return 3;
    }
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
      return 4;
    }

    return 1;
  }

  @SuppressWarnings("deprecation")
  private static int getConnectionType(@NonNull NetworkInfo netInfo) {
    // Legacy mapping onto the same codes, for example TYPE_MOBILE gives 3, while types not listed,
    // such as Ethernet, fall through to 1.
    int netType = netInfo.getType();

    if (netType == android.net.ConnectivityManager.TYPE_WIFI) return 2;
    if (netType == android.net.ConnectivityManager.TYPE_MOBILE) return 3;
    if (netType == android.net.ConnectivityManager.TYPE_BLUETOOTH) return 4;

    return 1;
  }

  // Connection status codes: 5 other, 6 connected, 7 disconnected.
  @SuppressLint("NewApi")
  private static int getConnectionStatus(@NonNull NetworkCapabilities networkCapabilities) {
    // Status is inferred from transport alone: any Wi-Fi, cellular or Bluetooth transport counts
    // as connected (6), and anything else, such as an Ethernet-only network, as 7; code 5 never
    // comes from this path.
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
      return 6;
    }

    return 7;
  }

  @SuppressWarnings("deprecation")
  private static int getConnectionState(@NonNull NetworkInfo networkInfo) {
    // Only CONNECTED and DISCONNECTED map directly; CONNECTING, SUSPENDED and every other state
    // give 5.
    NetworkInfo.State state = networkInfo.getState();

    if (state == NetworkInfo.State.CONNECTED) {
      return 6;
    }
    if (state == NetworkInfo.State.DISCONNECTED) {
      return 7;
    }

    return 5;
  }

  // Reports whether the active network goes through a VPN; null when it cannot be determined.
  @Override
  public Boolean isVpnActive() {
    try {
      if (SdkChecks.isApi23OrAbove()) {
        // On API 23 and above the active network's capabilities decide, and missing capabilities
        // give false.
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

        return capabilities != null
            && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
      } else {
        // Below API 23 the answer rests on the names of the interfaces that are currently up.
        List<String> activeInterfaces = new ArrayList<>();

        for (NetworkInterface networkInterface :
            Collections.list(NetworkInterface.getNetworkInterfaces())) {
          if (networkInterface.isUp()) {
            activeInterfaces.add(networkInterface.getName());
          }
        }

        return activeInterfaces.contains("") || activeInterfaces.contains("");
      }
    } catch (Throwable ignored) {
      // Any throwable, such as a missing permission or a failed interface listing, gives null so
      // callers can tell unknown from false.
      return null;
    }
  }

  @Override
  public NetworkInfoSnapshot getNetworkInfo() {
    // Returns null when the service is missing, the tracker config is disabled, or there is no
    // active network.
    if (connectivityManager != null && TrackerManager.getConfig().isEnabled()) {
      NetworkInfo info = connectivityManager.getActiveNetworkInfo();
      if (info != null) {
        NetworkInfoSnapshot.Builder builder;

        // On API 28 and above, type and status come from the active network's capabilities, and
        // either lookup returning null gives null even though the legacy info exists; the subtype
        // name is read from the legacy NetworkInfo on both paths.
        if (SdkChecks.isApi28OrAbove()) {
          Network network = connectivityManager.getActiveNetwork();
          if (network == null) {
            return null;
          }
          NetworkCapabilities networkCapabilities =
              connectivityManager.getNetworkCapabilities(network);
          if (networkCapabilities == null) {
            return null;
          }

          builder = new NetworkInfoSnapshot.Builder()
              .setConnectionType(getConnectionType(networkCapabilities))
              .setConnectionStatus(getConnectionStatus(networkCapabilities));
        } else {
          builder = new NetworkInfoSnapshot.Builder()
              .setConnectionType(getConnectionType(info))
              .setConnectionStatus(getConnectionState(info));
        }

        return builder.setSubtypeName(info.getSubtypeName()).build();
      }
    }

    return null;
  }

  @Override
  public void removeListener(NetworkListener listener) {
    try {
      listeners.remove(listener);

      // Unregisters only when this removal empties the set and the flag was still set, so two
      // concurrent removals cannot both unregister; an IllegalArgumentException from unregistering
      // is ignored, and the flag stays false.
      if (listeners.isEmpty() && registered.getAndSet(false)) {
        if (SdkChecks.isApi28OrAbove()) {
          connectivityManager.unregisterNetworkCallback(networkCallback);
        } else {
          ContextHolder.getAppContext().unregisterReceiver(receiver);
        }
      }
    } catch (IllegalArgumentException exception) {
      // ignore this error
    }
  }

  @SuppressLint("UnspecifiedRegisterReceiverFlag")
  @Override
  public void addListener(NetworkListener listener, Handler handler) {
    // The listener is kept even if registration below fails, because every error there is
    // swallowed; the flag then stays true, so later calls do not retry.
    listeners.add(listener);

    try {
      if (!registered.getAndSet(true)) {
        if (SdkChecks.isApi28OrAbove()) {
          connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
          // The handler given by the caller decides which thread onReceive runs on, and a null
          // handler means the main thread.
          IntentFilter filter;
          filter = new IntentFilter();
          filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);

          if (SdkChecks.isApi33OrAbove()) {
            ContextHolder.getAppContext()
                .registerReceiver(
                    receiver,
                    filter,
                    "",
                    handler,
                    Context.RECEIVER_NOT_EXPORTED);
          } else {
            ContextHolder.getAppContext().registerReceiver(receiver, filter, "", handler);
          }
        }
      }
    } catch (Throwable ignored) {
    }
  }

}
