/*
 * Covers three configuration paths. AlvotiaOptions are saved by OptionsManager and read back by a
 * new instance. Consent choices are set through a ConsentManager and stored in that
 * OptionsManager. A TTL in a remote config payload is read by ConfigManager. setUp clears the
 * OptionsManager singleton so each test starts from stored preferences.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alvotia.AlvotiaOptions;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        dropOptionsManager();
    }

    // Forget the singleton so that the next getInstance() reloads from SharedPreferences.
    private static void dropOptionsManager() throws Exception {
        // Works by reflection on the private INSTANCE field, so renaming that field or changing
        // its type from AtomicReference breaks these tests.
        Field field = OptionsManager.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        ((AtomicReference<?>) field.get(null)).set(null);
    }

    @Test
    public void optionsPersistAndReload() throws Exception {
        AlvotiaOptions options = new AlvotiaOptions.Builder()
                .appId("app-123")
                .logEnabled(false)
                .visitsEnabledByDefault(false)
                .installedAppsCollectionEnabled(false)
                .backgroundWakeupEnabled(false)
                .screenTrackingEnabled(false)
                .privacyConsentRequired(true)
                .build();
        // Both calls go through getInstance, so they update the one instance that the drop below
        // discards.
        OptionsManager.getInstance(context).setOptions(options);
        OptionsManager.getInstance(context).setLocationTracking(true);

        dropOptionsManager();
        OptionsManager reloaded = OptionsManager.getInstance(context);

        // Relies on AlvotiaOptions.equals to compare the reloaded options with the saved ones.
        assertEquals(options, reloaded.getOptions());
        // the runtime switch overrides visitsEnabledByDefault=false
        assertTrue(reloaded.isVisitsEnabled());
    }

    @Test
    public void consentAllowDenyCheckGateTracking() {
        OptionsManager optionsManager = OptionsManager.getInstance(context);
        ConsentManager consent = new ConsentManagers.Builder()
                .setPrivacyConsentRequired(true)
                .setConsentSet(ConsentSet.fromChoices(null, true))
                .setOptionsManager(optionsManager)
                .build();
        // A required consent with no choice made yet is pending and has no consent state.
        assertTrue(consent.isConsentPending());
        assertFalse(consent.hasConsentState());

        Set<String> location = Collections.singleton("location");
        // updateWith builds a new action for the location purpose; setting it also stores it in
        // the OptionsManager, as the next assertions check.
        consent.setConsentAction(ConsentSet.updateWith(consent.getConsentAction(), location, "given_explicit"));
        assertTrue(consent.hasConsentState());
        assertTrue(consent.getConsentStates(location).get("location").isGiven());
        assertEquals(consent.getConsentAction(), optionsManager.getConsent());
        assertTrue(consent.getConsentAction().getGivenStatus());

        // Denying the same purpose clears the grant in the manager and in the stored consent
        // alike.
        consent.setConsentAction(ConsentSet.updateWith(consent.getConsentAction(), location, "denied"));
        assertFalse(consent.hasConsentState());
        assertFalse(consent.getConsentStates(location).get("location").isGiven());
        assertFalse(optionsManager.getConsent().hasGrant());
        assertFalse(optionsManager.getConsent().getGivenStatus());

        // a remote denial blocks even a given consent
        consent.setConsent(true);
        consent.setConsentDenied(true);
        assertFalse(consent.hasConsentState());
        // The status names the remote denial even though consent was set to true just before.
        assertEquals(ConsentManager.ConsentStatus.CONSENT_NOT_GIVEN_REMOTE, consent.getConsentStatus());
    }

    @Test
    public void remoteConfigValuesReachTheConfigManager() throws Exception {
        JSONObject payload = new JSONObject()
                .put(StringConstants11.stringConstant075, TimeUnit.HOURS.toMillis(5));
        ConfigStore store = new ConfigStoreImpl(new TimedPayload(0L, 0L, payload));
        ConfigManager manager = new ConfigManager.ConfigManagerBuilder().setSettings(store).build();
        // The TTL under this payload key is five hours in milliseconds and is read back unchanged.
        assertEquals(TimeUnit.HOURS.toMillis(5), manager.getMainConfig().getTtlMillis());

        // a TTL below one hour is raised to one hour
        payload.put(StringConstants11.stringConstant075, 1000L);
        // A new store and manager are built over the changed payload before the TTL is read again,
        // and 1000 ms comes back as DEFAULT_TTL_MILLIS.
        manager = new ConfigManager.ConfigManagerBuilder()
                .setSettings(new ConfigStoreImpl(new TimedPayload(0L, 0L, payload))).build();
        assertEquals(ConfigManager.DEFAULT_TTL_MILLIS, manager.getMainConfig().getTtlMillis());
    }
}
