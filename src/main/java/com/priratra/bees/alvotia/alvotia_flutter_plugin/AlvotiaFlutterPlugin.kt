/*
 * Connects a Flutter method channel named "alvotia_flutter_plugin" to the Alvotia SDK. Each
 * incoming call is routed by method name to a new action object, with absent arguments replaced by
 * defaults. Engine attachment stores the application context and registers this handler. Activity
 * attach and detach keep a nullable activity that only the consent dialog uses. Most branches call
 * the action and reply true at once, while fetchInstallationId, checkConsent and
 * requestPrivacyConsent hand the Result to the action, which replies later from an SDK callback.
 */
package com.priratra.bees.alvotia.alvotia_flutter_plugin

import android.app.Activity
import android.content.Context
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.AllowConsentTypesAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.CheckConsentAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.ClearAccountIdAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.DenyConsentTypesAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.DisableAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.FetchInstallationIdAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.GetInstallationIdAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.InitAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.NotifyAppInForegroundAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.RefreshLocationAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.RequestPrivacyConsentAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.SetAccountIdAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.SetLocationEnabledAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.TrackEventAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.actions.TrackLocalizedEventAction
import com.priratra.bees.alvotia.alvotia_flutter_plugin.mapper.EventPropertiesMapper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** AlvotiaFlutterPlugin */
class AlvotiaFlutterPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  /**
   * Created in onAttachedToEngine; onDetachedFromEngine only removes its handler and keeps the
   * object.
   */
  private lateinit var channel: MethodChannel
  private lateinit var applicationContext: Context
  /**
   * Null whenever no activity is attached, including during a configuration change, and
   * requestPrivacyConsent then answers with an error.
   */
  private var activity: Activity? = null

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  /**
   * Both fields are assigned before the handler is registered, so every call that reaches
   * onMethodCall sees an initialized context.
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    applicationContext = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "alvotia_flutter_plugin")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromActivity() {
    activity = null
  }

  /**
   * A configuration change is handled like a full detach, and
   * onReattachedToActivityForConfigChanges sets the activity again.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "init" -> {
        // Missing arguments fall back to an empty apiKey, all feature flags true and
        // privacyConsentRequired false, so a call carrying only apiKey turns logging, visits,
        // installed-apps collection, background wakeup and screen tracking on; apiKey arrives in
        // InitAction as appId.
        InitAction().initialize(
          applicationContext,
          call.argument("apiKey") ?: "",
          call.argument("logEnabled") ?: true,
          call.argument("visitsEnabledByDefault") ?: true,
          call.argument("installedAppsCollectionEnabled") ?: true,
          call.argument("backgroundWakeupEnabled") ?: true,
          call.argument("screenTrackingEnabled") ?: true,
          call.argument("privacyConsentRequired") ?: false
        )
        // True is sent whenever initialize returns without throwing, so the reply does not report
        // whether the SDK accepted the options.
        result.success(true)
      }
      "setLocationEnabled" -> {
        SetLocationEnabledAction().setLocationEnabled(
          call.argument("enabled") ?: true
        )
        result.success(true)
      }
      "setAccountId" -> {
        SetAccountIdAction().setAccountId(
          call.argument("accountId") ?: ""
        )
        result.success(true)
      }
      "refreshLocation" -> {
        RefreshLocationAction().refreshLocation()
        result.success(true)
      }
      "fetchInstallationId" -> {
        // No reply is sent here; the action answers the Result later from the SDK callback.
        FetchInstallationIdAction().fetchInstallationId(result)
      }
      "getInstallationId" -> {
        // Read synchronously, so the id is returned within the same call.
        result.success(
          GetInstallationIdAction().getInstallationId()
        )
      }
      "disable" -> {
        DisableAction().disable(applicationContext)
        result.success(true)
      }
      "trackEvent" -> {
        // A missing eventProperties becomes an empty map, so the mapper always receives a map, and
        // a missing eventName is sent as an empty string.
        TrackEventAction().trackEvent(
          call.argument("eventName") ?: "",
          EventPropertiesMapper().map(call.argument("eventProperties") ?: mapOf<String, Any?>())
        )
        result.success(true)
      }
      "trackLocalizedEvent" -> {
        TrackLocalizedEventAction().trackLocalizedEvent(
          call.argument("eventName") ?: "",
          EventPropertiesMapper().map(call.argument("eventProperties") ?: mapOf<String, Any?>())
        )
        result.success(true)
      }
      "requestPrivacyConsent" -> {
        // The local copy lets the null check smart-cast, because the property can change between
        // the check and the use.
        val activity = activity
        if (activity != null) {
          // Dialog texts and consent types are passed as nullable values, and the action
          // substitutes defaults for them.
          RequestPrivacyConsentAction().requestPrivacyConsent(
            activity,
            call.argument("dialogTitle"),
            call.argument("dialogMessage"),
            call.argument("dialogAccept"),
            call.argument("dialogDeny"),
            call.argument("consentTypesArray"),
            result
          )
        } else {
          // The error code and the message carry the same text, and no details are sent.
          result.error("Activity not found", "Activity not found", null)
        }
      }
      "checkConsent" -> {
        // An absent consentTypes argument becomes an empty list, and the action replies later
        // through the callback.
        CheckConsentAction().checkConsent(
          call.argument("consentTypes") ?: emptyList(),
          result
        )
      }
      "denyConsentTypes" -> {
        DenyConsentTypesAction().denyConsentTypes(
          call.argument("consentTypes") ?: emptyList()
        )
        result.success(true)
      }
      "allowConsentTypes" -> {
        AllowConsentTypesAction().allowConsentTypes(
          call.argument("consentTypes") ?: emptyList()
        )
        result.success(true)
      }
      "notifyAppInForeground" -> {
        NotifyAppInForegroundAction().notifyAppInForeground()
        result.success(true)
      }
      "clearAccountId" -> {
        ClearAccountIdAction().clearAccountId()
        result.success(true)
      }
      else -> {
        // Any method name not listed above is answered as not implemented.
        result.notImplemented()
      }
    }
  }

  /**
   * Reattachment reuses the normal attach path, so the new activity replaces the cleared one.
   */
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }
}
