// Stand-in for the Google Play services app, which can't be had on this machine (the real client library
// is used): Robolectric shadows that the example host and the tests that need the service name in
// @Config(shadows = {PlayServicesStandIn.Availability.class, PlayServicesStandIn.Fused.class}).
// The service is reported available (to GoogleApiAvailability), and the fused location client's getCurrentLocation(int,
// CancellationToken) answers with the device's location as Robolectric's LocationManager holds it (set
// with ShadowLocationManager.simulateLocation): the newest fix of its providers, or a failure when the
// device has none. Nothing else of the service is rebuilt.
package com.alvotia.stub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class PlayServicesStandIn {
    private PlayServicesStandIn() {
    }

    // GoogleApiAvailability asks this utility (GoogleApiAvailability itself can't be instrumented here: its
    // methods name androidx.activity, which the app doesn't hold).
    @Implements(GooglePlayServicesUtilLight.class)
    public static class Availability {
        @Implementation
        public static int isGooglePlayServicesAvailable(Context context, int minVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(LocationServices.class)
    public static class Fused {
        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            InvocationHandler client = new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    if (method.getName().equals("getCurrentLocation") && method.getParameterTypes()[0] == int.class) {
                        return currentLocation(manager);
                    }
                    throw new UnsupportedOperationException(method.getName() + " is not in the stand-in");
                }
            };
            return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                    new Class<?>[]{FusedLocationProviderClient.class}, client);
        }

        @SuppressLint("MissingPermission")
        private static Task<Location> currentLocation(LocationManager manager) {
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest != null ? Tasks.forResult(newest)
                    : Tasks.<Location>forException(new IllegalStateException("the device has no location"));
        }
    }
}
