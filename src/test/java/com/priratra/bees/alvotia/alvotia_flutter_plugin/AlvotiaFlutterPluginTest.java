/*
 * Robolectric tests that drive the plugin the way Dart would, by sending method calls on its
 * channel through an in-process messenger and reading each answer from a Reply. The tests then
 * check the SDK's own static state: stored options, the consent manager, the session in the client
 * cache, the job scheduler and the event bus. attach() resets that state and attaches the plugin
 * before each test, and most tests start with a successful init. Calls answered at once are read
 * straight from the Reply. Calls answered from a main-looper callback need the looper idled first,
 * and the consent dialog also needs an activity binding.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.alvotia.core.ActionNames;
import com.alvotia.core.ContextHolder;
import com.alvotia.core.DeviceInfo5;
import com.alvotia.core.Event;
import com.alvotia.core.EventListener;
import com.alvotia.core.EventRegistration;
import com.alvotia.core.Features;
import com.alvotia.core.LocationModeEvent;
import com.alvotia.core.NamedValues;
import com.alvotia.core.OptionsManager;
import com.alvotia.core.SdkSteps;
import com.alvotia.core.SessionData;
import com.priratra.bees.Reply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * JUnit makes a new instance for each test method, so every test gets its own messenger and
 * plugin, while the SDK statics are shared and reset in attach().
 */
@RunWith(RobolectricTestRunner.class)
public class AlvotiaFlutterPluginTest {
    private static final String CHANNEL = "alvotia_flutter_plugin";
    private static final String APP_ID = "0123456789abcdef0123456789abcdef";

    private final BinaryMessenger messenger = new BinaryMessenger();
    private final AlvotiaFlutterPlugin plugin = new AlvotiaFlutterPlugin();
    private Application app;

    @Before
    public void attach() {
        // The SDK keeps its state in statics: each test starts from a fresh SDK.
        app = RuntimeEnvironment.getApplication();
        // The reset runs before the plugin is attached, so nothing the attach sets up is wiped by
        // it.
        OptionsManager.clearAll(app);
        Features.clearBridge();
        ContextHolder.clear();
        SdkSteps.initAll();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
    }

    /**
     * Only calls the plugin answers synchronously can be read from the returned Reply right away.
     * The others need awaitOnMain or an idle of the main looper.
     */
    private Reply call(String method, Object arguments) {
        return Reply.send(messenger, CHANNEL, method, arguments);
    }

    private void init(String appId) {
        Map<String, Object> args = new HashMap<>();
        args.put("apiKey", appId);
        args.put("privacyConsentRequired", true);
        // Any test that calls this fails here if init does not answer true.
        assertEquals(true, call("init", args).value);
    }

    private Map<String, Object> arg(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    /** Answers that the plugin gives from a callback posted to the main looper. */
    private Reply awaitOnMain(Reply reply) {
        // Waits at most ten seconds. It stops only once value or errorCode is set, so it suits
        // calls that answer with a non-null value or an error. On timeout it still returns the
        // Reply, and the caller's assertion fails.
        long end = System.currentTimeMillis() + 10_000;
        while (reply.value == null && reply.errorCode == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }

    private <T extends Event> LinkedBlockingQueue<T> listen(Class<T> type) {
        final LinkedBlockingQueue<T> seen = new LinkedBlockingQueue<>();
        // The listener is registered under the SDK step. The blocking queue lets a test wait with
        // poll for events that arrive after the call has already returned.
        Features.getEventBus().register(type, new EventRegistration<>(SdkSteps.SDK, "test", new EventListener<T>() {
            @Override
            public void onEvent(T event) {
                seen.add(event);
            }
        }));
        return seen;
    }

    @Test
    public void initStoresTheOptionsAndStartsTheSdk() {
        init(APP_ID);
        assertEquals(APP_ID, OptionsManager.getInstance(app).getOptions().getAppId());
        assertTrue(OptionsManager.getInstance(app).requiresPrivacyConsent());
        assertTrue(SdkSteps.SDK.isAvailable());
        assertTrue(Features.getConsentManager().isConsentPending());
    }

    @Test
    public void initWithoutAppIdDisablesTheSdk() {
        // With an empty app id, init still answers true, but neither the SDK step nor the events
        // step becomes available.
        init("");
        assertFalse(SdkSteps.SDK.isAvailable());
        assertFalse(SdkSteps.EVENTS.isAvailable());
    }

    @Test
    public void accountIdIsSetAndCleared() {
        init(APP_ID);
        // The account id is stored as the session id of the cached session, and clearing the
        // account id sets it back to null.
        assertEquals(true, call("setAccountId", arg("accountId", "account-1")).value);
        assertEquals("account-1", Features.getClientCache().getSession().getSessionId());
        assertEquals(true, call("clearAccountId", null).value);
        assertNull(Features.getClientCache().getSession().getSessionId());
    }

    @Test
    public void installationIdIsTheStoredOne() {
        init(APP_ID);
        String id = DeviceInfo5.getInstallId(app);
        // getInstallationId answers synchronously, while fetchInstallationId answers from the main
        // looper. Both must match the id the SDK stored for this install.
        assertEquals(id, call("getInstallationId", null).value);
        assertEquals(id, awaitOnMain(call("fetchInstallationId", null)).value);
    }

    @Test
    public void installationIdBeforeInitIsEmptyOrAnError() {
        // Before init the synchronous getter answers an empty string, while the fetch answers an
        // error with code AlvotiaPluginException.
        assertEquals("", call("getInstallationId", null).value);
        assertEquals("AlvotiaPluginException", awaitOnMain(call("fetchInstallationId", null)).errorCode);
    }

    @Test
    public void consentTypesAreAllowedDeniedAndChecked() {
        init(APP_ID);
        List<String> types = Arrays.asList("location", "custom");
        // checkConsent answers a map with isWaitingConsent and areAllConsentTypesGiven. Right
        // after init with consent required, nothing is given yet.
        Map<?, ?> before = (Map<?, ?>) call("checkConsent", arg("consentTypes", types)).value;
        assertEquals(true, before.get("isWaitingConsent"));
        assertEquals(false, before.get("areAllConsentTypesGiven"));

        assertEquals(true, call("allowConsentTypes", arg("consentTypes", types)).value);
        assertEquals("given_explicit", Features.getConsentManager().getConsentStates(
                Collections.singleton("custom")).get("custom").getStatus());
        // Allowing types also copies the consent manager's consent action into the stored options.
        assertEquals(Features.getConsentManager().getConsentAction(), OptionsManager.getInstance(app).getConsent());
        Map<?, ?> allowed = (Map<?, ?>) call("checkConsent", arg("consentTypes", types)).value;
        assertEquals(true, allowed.get("areAllConsentTypesGiven"));
        assertEquals(false, allowed.get("isWaitingConsent"));

        // Denying only "custom" out of the two checked types is enough to make
        // areAllConsentTypesGiven false.
        assertEquals(true, call("denyConsentTypes", arg("consentTypes", Collections.singletonList("custom"))).value);
        assertEquals("denied", Features.getConsentManager().getConsentStates(
                Collections.singleton("custom")).get("custom").getStatus());
        assertEquals(false, ((Map<?, ?>) call("checkConsent", arg("consentTypes", types)).value)
                .get("areAllConsentTypesGiven"));
    }

    private Map<?, ?> checkLocationConsent() {
        return (Map<?, ?>) call("checkConsent", arg("consentTypes", Collections.singletonList("location"))).value;
    }

    /** Asks for consent to "location" on a Robolectric activity and answers the dialog with the given button. */
    private Map<?, ?> answerConsentDialog(int button) {
        // Binds a freshly built activity each time, because the plugin needs one to show the
        // dialog.
        plugin.onAttachedToActivity(new ActivityPluginBinding(Robolectric.buildActivity(Activity.class).setup().get()));
        Map<String, Object> args = new HashMap<>();
        args.put("dialogTitle", "Your privacy");
        args.put("dialogMessage", "May we use your location?");
        args.put("dialogAccept", "Yes");
        args.put("dialogDeny", "No");
        args.put("consentTypesArray", Collections.singletonList("location"));
        Reply reply = call("requestPrivacyConsent", args);
        // The call stays unanswered while the dialog is on screen, so its value is still null
        // here.
        assertNull(reply.value);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your privacy", shadowOf(dialog).getTitle().toString());
        assertEquals("May we use your location?", shadowOf(dialog).getMessage().toString());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(button).performClick();
        // Idling the main looper after the click delivers the answer the plugin posts from the
        // dialog callback.
        shadowOf(Looper.getMainLooper()).idle();
        return (Map<?, ?>) reply.value;
    }

    private String locationStatus() {
        return Features.getConsentManager().getConsentStates(Collections.singleton("location")).get("location")
                .getStatus();
    }

    @Test
    public void privacyConsentNeedsAnActivity() {
        init(APP_ID);
        // With no activity bound, the plugin answers an error at once and shows no dialog.
        Reply reply = call("requestPrivacyConsent", arg("consentTypesArray", Collections.singletonList("location")));
        assertEquals("Activity not found", reply.errorCode);
        assertEquals("Activity not found", reply.errorMessage);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void privacyConsentAcceptedAllowsTheTypes() {
        init(APP_ID);
        assertEquals(true, checkLocationConsent().get("isWaitingConsent"));
        // No consent state is recorded until the dialog is answered.
        assertFalse(Features.getConsentManager().hasConsentState());

        Map<?, ?> answer = answerConsentDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(true, answer.get("hasFinished"));
        assertEquals(false, answer.get("isWaitingConsent"));
        assertEquals(true, answer.get("areAllConsentTypesGiven"));
        assertEquals("given_explicit", locationStatus());
        assertTrue(Features.getConsentManager().hasConsentState());
        // The map the dialog call answers is the same one a later checkConsent returns, so both
        // paths read the same consent state.
        assertEquals(answer, checkLocationConsent());
    }

    @Test
    public void privacyConsentDeniedDeniesTheTypes() {
        init(APP_ID);
        Map<?, ?> answer = answerConsentDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(true, answer.get("hasFinished"));
        assertEquals(false, answer.get("isWaitingConsent"));
        assertEquals(false, answer.get("areAllConsentTypesGiven"));
        assertEquals("denied", locationStatus());
        // A denial leaves no recorded consent state, unlike an acceptance.
        assertFalse(Features.getConsentManager().hasConsentState());
        assertEquals(answer, checkLocationConsent());
    }

    @Test
    public void locationSwitchGatesTheRefresh() {
        init(APP_ID);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // With tracking switched off, refreshLocation still answers true but schedules no job.
        assertEquals(true, call("setLocationEnabled", arg("enabled", false)).value);
        assertEquals(Boolean.FALSE, OptionsManager.getInstance(app).getLocationTracking());
        assertEquals(true, call("refreshLocation", null).value);
        assertTrue(jobs.getAllPendingJobs().isEmpty());

        call("setLocationEnabled", arg("enabled", true));
        call("refreshLocation", null);
        // Once tracking is back on, a refresh leaves a pending job under the location job's id.
        assertNotNull(jobs.getPendingJob(ActionNames.LOCATION_JOB.getJobId()));
    }

    @Test
    public void eventsArePostedOnTheSdkBus() throws InterruptedException {
        init(APP_ID);
        LinkedBlockingQueue<NamedValues> events = listen(NamedValues.class);
        LinkedBlockingQueue<SessionData> reports = listen(SessionData.class);
        LinkedBlockingQueue<LocationModeEvent> modes = listen(LocationModeEvent.class);
        Map<String, Object> args = new HashMap<>();
        args.put("eventName", "bought");
        args.put("eventProperties", Collections.singletonMap("price", 3));

        assertEquals(true, call("trackEvent", args).value);
        // poll returns null after ten seconds without an event, so the next line then fails the
        // test.
        NamedValues event = events.poll(10, TimeUnit.SECONDS);
        assertEquals("bought", event.getName());
        // The integer property 3 reaches the SDK as the string "3".
        assertEquals("3", event.getValues().get("price"));

        // The localized event is the report the SDK logs (enabled); plain events become default reports.
        assertEquals(true, call("trackLocalizedEvent", args).value);
        SessionData report;
        // Skips reports that are not enabled, which the plain trackEvent call can also post. The
        // loop ends on null if nothing arrives within ten seconds.
        do {
            report = reports.poll(10, TimeUnit.SECONDS);
        } while (report != null && !report.isEnabled());
        // Its attribute keys are hidden constants (empty here, so they overwrite each other): check its log text.
        assertTrue(report.getUrl().startsWith("Successfully called trackLocalizedEvent()"));

        assertEquals(true, call("notifyAppInForeground", null).value);
        // Telling the plugin that the app is in the foreground posts a location mode event with
        // state FOREGROUND.
        assertEquals("FOREGROUND", modes.poll(10, TimeUnit.SECONDS).getState());
    }

    @Test
    public void disableOptsOutAndStopsTheSdk() {
        init(APP_ID);
        // Disabling stores the opt-out in the options and makes the SDK step unavailable.
        assertEquals(true, call("disable", null).value);
        assertTrue(OptionsManager.getInstance(app).isOptedOut());
        assertFalse(SdkSteps.SDK.isAvailable());
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // An unknown method answers notImplemented even without init.
        assertTrue(call("unknown", null).notImplemented);
    }
}
