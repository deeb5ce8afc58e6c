/*
 * Connects a Flutter method channel named analytics_segment_plugin to a Segment Kotlin Analytics
 * client. onAttachedToEngine keeps the application context and registers this object as the
 * handler, and onMethodCall then switches on the method name. The config call has to come first:
 * it builds the Analytics instance, and until it succeeds every other named method replies with an
 * UNAVAILABLE error. Arguments missing from a call fall back to empty strings, empty maps or fixed
 * defaults instead of failing. Detaching drops the handler and the context but leaves the
 * analytics field as it is.
 */
package com.priratra.bees.analytics_segment_plugin

import android.content.Context
import android.os.Build
import androidx.annotation.NonNull
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.utilities.JsonAnySerializer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.serialization.serializer

/** AnalyticsSegmentPlugin */
class AnalyticsSegmentPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Assigned only in onAttachedToEngine, so onDetachedFromEngine running first would throw on
     * this lateinit access.
     */
    private lateinit var channel: MethodChannel
    /**
     * Holds the application context between attach and detach; it is null outside that window,
     * which makes config and getContext reply with errors.
     */
    private var context: Context? = null
    /**
     * Null until a config call succeeds; each later config replaces it with a fresh instance built
     * from that call's options.
     */
    private var analytics: Analytics? = null

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "analytics_segment_plugin")
        context = flutterPluginBinding.applicationContext
        // From here on, channel invocations from Dart arrive in onMethodCall.
        channel.setMethodCallHandler(this@AnalyticsSegmentPlugin)
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        // Unregistering stops further calls from reaching onMethodCall; analytics is not cleared
        // here.
        channel.setMethodCallHandler(null)
        context = null
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            "config" -> {
                // Copying the mutable property into a local val lets the null check smart-cast it
                // for the constructor below.
                val context = context
                if (context != null) {
                    // A call without options gets an empty map, so every setting below takes its
                    // default, including writeKey, which becomes an empty string.
                    val options = call.argument<Map<String, Any>>("options") ?: emptyMap()
                    analytics = Analytics(
                        writeKey = options["writeKey"] as String? ?: "",
                        context = context,
                    ) {
                        // Each as Type? cast turns a missing key into null so the elvis default
                        // applies, while a value of another type throws ClassCastException out of
                        // onMethodCall. For example, no flushAt gives 20 and flushAt 50 gives 50.
                        this.trackApplicationLifecycleEvents = options["trackApplicationLifecycleEvents"] as Boolean? ?: false
                        this.trackDeepLinks = options["trackDeepLinks"] as Boolean? ?: false
                        this.flushAt = options["flushAt"] as Int? ?: 20
                        this.flushInterval = options["flushInterval"] as Int? ?: 30
                        this.autoAddSegmentDestination = options["autoAddSegmentDestination"] as Boolean? ?: false
                        this.collectDeviceId = options["collectDeviceId"] as Boolean? ?: false
                    }
                    // Success is reported only after the Analytics constructor and its
                    // configuration block have returned.
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Application context is null", null)
                }
            }

            "enable" -> {
                if (analytics != null) {
                    // The safe call stays because analytics is a var, which Kotlin cannot
                    // smart-cast after the null check.
                    analytics?.enabled = true
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "screen" -> {
                if (analytics != null) {
                    val screenName: String = call.argument("screenName") ?: ""
                    // A missing screenName becomes an empty string and missing properties become
                    // an empty map; the screen call is still sent.
                    val properties: Map<String, Any> = call.argument("properties") ?: emptyMap()
                    // The Map serializer from JsonAnySerializer's module lets the Any-typed values
                    // in the map be encoded as JSON properties.
                    analytics?.screen(
                        screenName,
                        properties,
                        JsonAnySerializer.serializersModule.serializer<Map<String, Any>>(),
                        ""
                    )
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "getAnonymousId" -> {
                if (analytics != null) {
                    // The anonymous ID itself is the success value here, rather than true.
                    result.success(analytics?.anonymousId())
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "setContext" -> {
                if (analytics != null) {
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "identify" -> {
                if (analytics != null) {
                    val userId: String = call.argument("userId") ?: ""
                    val traits: Map<String, Any> = call.argument("traits") ?: emptyMap()
                    // A failure here is printed and reported to the caller as an error.
                    try {
                        analytics?.identify(
                            userId,
                            traits,
                            JsonAnySerializer.serializersModule.serializer<Map<String, Any>>()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.error("IDENTIFY_FAILED", e.message, null)
                        // Returning here keeps the success reply below from also being sent, since
                        // a Result accepts only one reply.
                        return
                    }
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "alias" -> {
                if (analytics != null) {
                    val alias: String = call.argument("alias") ?: ""
                    // A missing alias argument is passed on as an empty string.
                    analytics?.alias(alias)
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "debug" -> {
                if (analytics != null) {
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "group" -> {
                if (analytics != null) {
                    val groupId: String = call.argument("groupId") ?: ""
                    val traits: Map<String, Any> = call.argument("traits") ?: emptyMap()
                    // This follows the same pattern as screen and track: a missing groupId becomes
                    // an empty string and missing traits become an empty map.
                    analytics?.group(
                        groupId,
                        traits,
                        JsonAnySerializer.serializersModule.serializer<Map<String, Any>>()
                    )
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "reset" -> {
                if (analytics != null) {
                    // Only the client's reset runs; the instance stays, so later calls still
                    // succeed.
                    analytics?.reset()
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "track" -> {
                if (analytics != null) {
                    val eventName: String = call.argument("eventName") ?: ""
                    val properties: Map<String, Any> = call.argument("properties") ?: emptyMap()
                    // An event with no eventName is tracked under an empty name.
                    analytics?.track(
                        eventName,
                        properties,
                        JsonAnySerializer.serializersModule.serializer<Map<String, Any>>()
                    )
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "disable" -> {
                if (analytics != null) {
                    // Disabling only flips enabled; the instance remains, so enable can turn it
                    // back on without a new config.
                    analytics?.enabled = false
                    result.success(true)
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            "getContext" -> {
                // Both the client and the context must be present; if either is null, the reply is
                // the same UNAVAILABLE error.
                if (analytics != null && context != null) {
                    // The !! assertions repeat the check above because context is a mutable
                    // property and cannot be smart-cast.
                    val pm = context!!.packageManager
                    val pkgInfo = pm.getPackageInfo(context!!.packageName, 0)
                    val appName = pkgInfo.applicationInfo.loadLabel(pm).toString()
                    val appVersion = pkgInfo.versionName
                    // On API 28 and above the full long version code is used; below that the int
                    // versionCode is widened, so versionCode 42 becomes 42L.
                    val appBuild =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pkgInfo.longVersionCode else pkgInfo.versionCode.toLong()

                    // Reports the library name with the version that the analytics client itself
                    // returns.
                    val library = mapOf("name" to "analytics-kotlin", "version" to analytics!!.version())
                    val app = mapOf(
                        "name" to appName,
                        "version" to appVersion,
                        "build" to appBuild,
                        "namespace" to context!!.packageName
                    )
                    val device = mapOf(
                        "manufacturer" to Build.MANUFACTURER,
                        "model" to Build.MODEL,
                        "type" to Build.DEVICE, // device codename
                        "id" to DeviceIdProvider().computeDeviceId()
                    )
                    val os = mapOf("name" to "Android", "version" to Build.VERSION.RELEASE)

                    // The reply is one map of four nested maps keyed library, app, device and os,
                    // which reaches Dart as nested maps.
                    result.success(
                        mapOf(
                            "library" to library,
                            "app" to app,
                            "device" to device,
                            "os" to os
                        )
                    )
                } else {
                    result.error("UNAVAILABLE", "Analytics is null", null)
                }
            }

            else -> {
                // Any other method name is reported as not implemented, whether or not config has
                // run.
                result.notImplemented()
            }
        }
    }
}
