package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class LocationProvider {

    private static final boolean enabled = true;

    private static final String TAG = LogTags.classTag(LocationProvider.class);
    private final ConfigStore settings;
    private LocationListener listener;

    private boolean started;

    private FusedLocationFetcher locationClient;
    private CancellationTokenSource cancellationSource;
    private LooperThread looper;

    public interface LocationListener {
        void onLocation(Location location);
        void onError(LocationError error);
    }

    public LocationProvider(Context context, ConfigStore settings) {
        ContextHolder.init(context);
        this.settings = settings;
    }

    private boolean hasCurrentLocationApi() {
        return GooglePlayServicesHelper.hasCurrentLocationApi(ContextHolder.getAppContext());
    }

    public void setListener(@NonNull LocationListener listener) {
        this.listener = listener;
    }

    public void start(LooperThread looper) {
        this.looper = looper;
        started = canRequestLocation();
        if (started)
            locationClient = new FusedLocationFetcher(ContextHolder.getAppContext());
    }

    public boolean isActive() {
        return started && isConnected() && hasCurrentLocationApi();
    }

    @SuppressLint("MissingPermission")
    public void requestLocation() {
        if (!started || locationClient == null || looper == null || !isConnected()) {
            deliverError(LocationError.serviceUnavailable(LocationError.GPS));
            return ;
        }
        cancellationSource = new CancellationTokenSource();

        Task<Location> locationTask = locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellationSource.getToken());
        if (locationTask == null) {
            deliverError(LocationError.serviceUnavailable(LocationError.GPS));
            return;
        }

        locationTask.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(final Location location) {
                if (getLooper(LocationProvider.this) != null) {
                    getLooper(LocationProvider.this).post(new Runnable() {
                        @Override
                        public void run() {
                            dispatchLocation(LocationProvider.this, location);
                        }
                    });
                }
                else
                    dispatchLocation(LocationProvider.this, location);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                if (getLooper(LocationProvider.this) != null) {
                    getLooper(LocationProvider.this).post(new Runnable() {
                        @Override
                        public void run() {
                            dispatchError(LocationProvider.this, LocationError.systemService(LocationError.GPS));
                        }
                    });
                }
                else
                    dispatchError(LocationProvider.this, LocationError.systemService(LocationError.GPS));
            }
        });
    }

    public static LooperThread getLooper(LocationProvider provider) {
        return provider.looper;
    }

    public static void dispatchLocation(LocationProvider provider, Location location) {
        provider.deliverLocation(location);
    }

    private void deliverLocation(Location location) {
        cancelRequest();
        if (listener != null)
            listener.onLocation(location);
    }

    public static void dispatchError(LocationProvider provider, LocationError error) {
        provider.deliverError(error);
    }

    private void deliverError(@NonNull LocationError error) {
        if (listener != null)
            listener.onError(error);
    }

    public void cancelRequest() {
        if (!started || locationClient == null)
            return ;
        if (cancellationSource != null)
            cancellationSource.cancel();
    }

    public void stop() {
        cancelRequest();
    }

    private boolean canRequestLocation() {
        boolean playServicesAvailable = GooglePlayServicesHelper.hasFusedLocationClient(ContextHolder.getAppContext());
        boolean gpsPolicySpecifies = settings.getBoolean(ConfigKeys2.LOCATION_ENABLED, true);

        return playServicesAvailable && gpsPolicySpecifies;
    }

    private boolean isConnected() {
        return Config3.getInstance().isConnected();
    }
}
