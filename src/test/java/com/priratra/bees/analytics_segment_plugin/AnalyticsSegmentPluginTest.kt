/*
 * Drives the Segment plugin through its channel on the stub messenger, as Dart would, under
 * Robolectric, and checks both its replies and what reaches Segment. attach puts the plugin on the
 * messenger before each test. configure sends config, then reads the plugin's private analytics
 * field and adds a Recorder, which queues each event the chain processes in sent for next to take.
 * Commands before config must answer UNAVAILABLE. After config, tests compare event fields, the
 * enabled flag, the anonymous id and the context map with that Analytics instance.
 */
package com.priratra.bees.analytics_segment_plugin

import com.priratra.bees.Reply
import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.Plugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsSegmentPluginTest {
    /**
     * JUnit builds a new test object per test, so each test gets a fresh messenger and plugin.
     */
    private val messenger = BinaryMessenger()
    private val plugin = AnalyticsSegmentPlugin()
    /**
     * A blocking queue, because events can reach Recorder after call returns, so next has to wait
     * for them.
     */
    private val sent = LinkedBlockingQueue<BaseEvent>()

    /** Sees every event that the plugin's Segment instance processes. */
    private inner class Recorder : Plugin {
        // Running at the After stage, it sees each event as the earlier stages left it.
        override val type = Plugin.Type.After
        // Segment fills this in when add attaches the plugin.
        override lateinit var analytics: Analytics
        // Returning the event unchanged lets the chain go on; the test only observes.
        override fun execute(event: BaseEvent): BaseEvent { sent.add(event); return event }
    }

    @Before
    fun attach() {
        // Attaching puts the plugin's handler on the messenger. configWithoutContextIsUnavailable
        // relies on detaching taking it off again.
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
    }

    private fun call(method: String, args: Map<String, Any?>? = null) = Reply.send(messenger, "analytics_segment_plugin", method, args)

    /**
     * Config must reply true. flushAt 1 asks Segment to flush after each event instead of
     * batching.
     */
    private fun configure(): Analytics {
        assertEquals(true, call("config", mapOf("options" to mapOf("writeKey" to "key", "flushAt" to 1))).value)
        // Reads the field by name, so renaming it in the plugin breaks every test that configures.
        val field = AnalyticsSegmentPlugin::class.java.getDeclaredField("analytics").apply { isAccessible = true }
        // Events sent before this line are not queued.
        return (field.get(plugin) as Analytics).also { it.add(Recorder()) }
    }

    /**
     * After 10 seconds poll gives null, and casting null to T throws, so a missing event fails the
     * test. An event of another type fails with a class cast.
     */
    private inline fun <reified T : BaseEvent> next(): T = sent.poll(10, TimeUnit.SECONDS) as T

    @Test
    fun everyCommandBeforeConfigIsUnavailable() {
        for (method in listOf("enable", "disable", "screen", "track", "identify", "alias", "group", "reset",
            "getAnonymousId", "getContext", "setContext", "debug")) {
            // The method name is the assertion message, so a failure names the command.
            assertEquals(method, "UNAVAILABLE", call(method).errorCode)
        }
        // A name outside the plugin's commands gets notImplemented, not UNAVAILABLE.
        assertTrue(call("unknown").notImplemented)
    }

    @Test
    fun configWithoutContextIsUnavailable() {
        plugin.onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
        // With the handler removed, the stub messenger itself answers notImplemented.
        assertTrue(call("config").notImplemented)
        val reply = Reply()
        // Calling the plugin directly, past the messenger, shows that a plugin with no context
        // refuses config.
        plugin.onMethodCall(MethodCall("config", null), reply)
        assertEquals("UNAVAILABLE", reply.errorCode)
    }

    @Test
    fun eventsReachSegmentWithTheirData() {
        configure()
        assertEquals(true, call("track", mapOf("eventName" to "Bought", "properties" to mapOf("price" to 3))).value)
        // The properties are turned into JSON, so the number 3 comes back as the primitive "3".
        next<TrackEvent>().let { assertEquals("Bought", it.event); assertEquals("3", it.properties["price"]!!.jsonPrimitive.content) }
        call("screen", mapOf("screenName" to "Home", "properties" to mapOf("tab" to "a")))
        next<ScreenEvent>().let { assertEquals("Home", it.name); assertEquals("a", it.properties["tab"]!!.jsonPrimitive.content) }
        call("identify", mapOf("userId" to "u1", "traits" to mapOf("age" to 30)))
        next<IdentifyEvent>().let { assertEquals("u1", it.userId); assertEquals("30", it.traits["age"]!!.jsonPrimitive.content) }
        call("group", mapOf("groupId" to "g1", "traits" to mapOf("size" to 2)))
        assertEquals("g1", next<GroupEvent>().groupId)
        call("alias", mapOf("alias" to "u2"))
        assertEquals("u2", next<AliasEvent>().userId)
        // A null trait value makes identify fail with IDENTIFY_FAILED.
        assertEquals("IDENTIFY_FAILED", call("identify", mapOf("userId" to "u3", "traits" to mapOf("nickname" to null))).errorCode)
    }

    @Test
    fun enableDisableResetAndIds() {
        val analytics = configure()
        assertEquals(true, call("disable").value)
        assertFalse(analytics.enabled)
        assertEquals(true, call("enable").value)
        assertTrue(analytics.enabled)
        val before = call("getAnonymousId").value as String
        assertEquals(analytics.anonymousId(), before)
        assertEquals(true, call("reset").value)
        // reset must hand out a new anonymous id.
        assertNotEquals(before, call("getAnonymousId").value)
        assertEquals(true, call("setContext").value)
        assertEquals(true, call("debug").value)
    }

    @Test
    fun contextDescribesLibraryAppDeviceAndOs() {
        val analytics = configure()
        @Suppress("UNCHECKED_CAST")
        val context = call("getContext").value as Map<String, Map<String, Any?>>
        assertEquals(analytics.version(), context["library"]!!["version"])
        assertEquals(RuntimeEnvironment.getApplication().packageName, context["app"]!!["namespace"])
        assertEquals("Android", context["os"]!!["name"])
        assertTrue(context["device"]!!.containsKey("id"))
    }
}
