/*
 * Static entry points that pass app calls to the core singletons. init must run first: it stores
 * the application in ContextHolder, lets OptionsManager settle the options and runs each
 * registered descriptor's initializer. Most other calls read the context back and ask
 * SdkChecks.checkInitialized; when that fails they do nothing or answer with an empty or false
 * result. Events go onto the Features event bus, consent goes through the shared ConsentManager,
 * and slow work runs on the background executor. setAccountId, disable, trackEvent and
 * notifyAppInForeground skip the initialization check.
 */
package com.alvotia;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvotia.core.ConsentManager;
import com.alvotia.core.ConsentSet;
import com.alvotia.core.ContextHolder;
import com.alvotia.core.DeviceInfo5;
import com.alvotia.core.ExecutorType;
import com.alvotia.core.Features;
import com.alvotia.core.GeofenceSetup;
import com.alvotia.core.LocalizedEvent;
import com.alvotia.core.LocationModeEvent;
import com.alvotia.core.LocationJobScheduler;
import com.alvotia.core.LocationServiceStarter;
import com.alvotia.core.NamedValues;
import com.alvotia.core.OptionsManager;
import com.alvotia.core.SdkChecks;
import com.alvotia.core.SdkDescriptor;
import com.alvotia.core.SdkDescriptorRegistry;
import com.alvotia.core.SdkSteps;

import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/** The SDK's public calls: each hands on to the core. */
public final class Alvotia {
    /**
     * These are the statuses that allowConsentTypes and denyConsentTypes write.
     * ConsentState.isGiven counts "given_explicit" as given, so allowed types read back as given
     * in checkConsent.
     */
    private static final String GIVEN_EXPLICIT = "given_explicit";
    private static final String DENIED = "denied";

    private Alvotia() {
    }

    /**
     * ContextHolder.init runs first because every later call reads the context from it. The
     * options passed may be null; each initializer receives whatever OptionsManager.initialize
     * returns, and kinds without a descriptor are skipped.
     */
    public static void init(@NonNull Application application, @Nullable AlvotiaOptions options) {
        ContextHolder.init(application);
        AlvotiaOptions sdkOptions = OptionsManager.getInstance(application).initialize(options);
        SdkDescriptorRegistry registry = SdkDescriptorRegistry.getInstance();
        for (SdkDescriptorRegistry.SdkKind kind : registry.getKinds()) {
            SdkDescriptor descriptor = registry.getDescriptor(kind);
            if (descriptor != null) {
                descriptor.getInitializer().initialize(application, sdkOptions);
            }
        }
    }

    /**
     * Ignored before init. Otherwise the flag is stored in the options first, and then the
     * geofence setup is told.
     */
    public static void setLocationEnabled(boolean enabled) {
        Context context = ContextHolder.getAppContext();
        if (SdkChecks.checkInitialized(context, "setLocationEnabled")) {
            OptionsManager.getInstance(context).setLocationTracking(enabled);
            GeofenceSetup.setLocationEnabled(context, enabled);
        }
    }

    /**
     * Null clears the stored session id. Any other value passes SdkChecks.checkNoPii before it is
     * stored.
     */
    public static void setAccountId(@Nullable String accountId) {
        if (accountId == null) {
            Features.getClientCache().clearSessionId();
        } else {
            SdkChecks.checkNoPii(accountId, "account id");
            Features.getClientCache().setSessionId(accountId);
        }
    }

    /**
     * Runs only after init and when visits are enabled in the current options. From API 26 up the
     * refresh is scheduled as a job; below that a service is started.
     */
    public static void refreshLocation() {
        Context context = ContextHolder.getAppContext();
        if (SdkChecks.checkInitialized(context, "refreshLocation")
                && OptionsManager.getInstance(context).isVisitsEnabled()) {
            if (SdkChecks.isApi26OrAbove()) {
                new LocationJobScheduler().start(context);
            } else {
                new LocationServiceStarter().start(context);
            }
        }
    }

    /**
     * Runs on the background executor and answers on the main looper. A missing init becomes an
     * IllegalStateException, and any exception from reading the id is caught the same way, so the
     * callback gets a Result holding either the id or the error.
     */
    public static void fetchInstallationId(@NonNull final Consumer<Result> callback) {
        final Context context = ContextHolder.getAppContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        ExecutorType.getBackgroundExecutor().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Result result;
                try {
                    if (!SdkChecks.checkInitialized(context, "fetchInstallationId")) {
                        throw new IllegalStateException("Alvotia.init(...) was not called");
                    }
                    result = new Result(DeviceInfo5.getInstallId(context), null);
                } catch (Exception error) {
                    result = new Result(null, error);
                }
                // The copy is needed because result is assigned in two branches, and the posted
                // Runnable can only capture an effectively final local.
                final Result reply = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.accept(reply);
                    }
                });
            }
        });
    }

    /**
     * Synchronous form of fetchInstallationId, reading the id on the caller's thread. Before init
     * it returns an empty string instead of throwing.
     */
    @NonNull
    public static String getInstallationId() {
        Context context = ContextHolder.getAppContext();
        if (!SdkChecks.checkInitialized(context, "getInstallationId")) {
            return "";
        }
        return DeviceInfo5.getInstallId(context);
    }

    /**
     * Needs no prior init because it takes its own context. It records the opt-out before
     * disabling the SDK steps, then calls each descriptor's one-argument initializer.
     */
    public static void disable(@NonNull Context context) {
        OptionsManager.getInstance(context).setOptOut(true);
        SdkSteps.SDK.disable();
        SdkDescriptorRegistry registry = SdkDescriptorRegistry.getInstance();
        for (SdkDescriptorRegistry.SdkKind kind : registry.getKinds()) {
            SdkDescriptor descriptor = registry.getDescriptor(kind);
            if (descriptor != null) {
                descriptor.getInitializer().initialize(context);
            }
        }
    }

    /**
     * toMap posts a copy, so later put calls on the same properties leave the queued event
     * unchanged. Null properties give a null map.
     */
    public static void trackEvent(@NonNull String name, @Nullable EventProperties properties) {
        Features.getEventBus().post(new NamedValues(name, properties == null ? null : properties.toMap()));
    }

    /**
     * Null properties become an empty EventProperties. The request params and the timestamp are
     * read when the background task runs, so the time is the run time, not the call time.
     */
    public static void trackLocalizedEvent(@NonNull String name, @Nullable EventProperties properties) {
        if (!SdkChecks.checkInitialized(ContextHolder.getAppContext(), "trackLocalizedEvent")) {
            return;
        }
        final EventProperties eventProperties = properties != null ? properties : new EventProperties();
        // The request params may not be read on the UI thread, where the plugin calls.
        ExecutorType.getBackgroundExecutor().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LocalizedEvent event = new LocalizedEvent.Builder()
                        .setProperties(eventProperties)
                        .setSource(Features.getConfig().getRequestParams())
                        .setTimestamp(Features.getClock().getTime())
                        .create();
                Features.getEventBus().post(event.toReport(true));
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so only a button press ends it. Both buttons share one
     * listener: the positive button allows the types and any other denies them. The callback then
     * gets checkConsent's answer for the same types.
     */
    public static void requestPrivacyConsent(@NonNull final ConsentDialogOptions options,
                                             @NonNull final Consumer<ConsentResult> callback) {
        final Set<String> types = options.getConsentTypes();
        DialogInterface.OnClickListener onAnswer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    allowConsentTypes(types);
                } else {
                    denyConsentTypes(types);
                }
                checkConsent(callback, types);
            }
        };
        new AlertDialog.Builder(options.getActivity())
                .setTitle(options.getTitle())
                .setMessage(options.getMessage())
                .setPositiveButton(options.getAcceptText(), onAnswer)
                .setNegativeButton(options.getDenyText(), onAnswer)
                .setCancelable(false)
                .show();
    }

    /**
     * Before init the answer is (false, false, false). Otherwise allGiven is the AND of isGiven
     * over the returned states, starting from true. For example, location given_explicit with
     * events denied gives false, and an empty map gives true.
     */
    public static void checkConsent(@NonNull Consumer<ConsentResult> callback, @NonNull Set<String> types) {
        if (!SdkChecks.checkInitialized(ContextHolder.getAppContext(), "checkConsent")) {
            callback.accept(new ConsentResult(false, false, false));
            return;
        }
        ConsentManager consentManager = Features.getConsentManager();
        boolean allGiven = true;
        for (Map.Entry<String, ConsentState> state : consentManager.getConsentStates(types).entrySet()) {
            allGiven = allGiven && state.getValue().isGiven();
        }
        callback.accept(new ConsentResult(true, consentManager.isConsentPending(), allGiven));
    }

    public static void allowConsentTypes(@NonNull Set<String> types) {
        updateConsent(types, GIVEN_EXPLICIT);
    }

    public static void denyConsentTypes(@NonNull Set<String> types) {
        updateConsent(types, DENIED);
    }

    /**
     * Reads the current consent action, merges the types at the given status through
     * ConsentSet.updateWith and writes the result back. Before init nothing changes.
     */
    private static void updateConsent(Set<String> types, String status) {
        if (!SdkChecks.checkInitialized(ContextHolder.getAppContext(), "consent types")) {
            return;
        }
        ConsentManager consentManager = Features.getConsentManager();
        consentManager.setConsentAction(ConsentSet.updateWith(consentManager.getConsentAction(), types, status));
    }

    public static void notifyAppInForeground() {
        Features.getEventBus().post(new LocationModeEvent("FOREGROUND"));
    }
}
