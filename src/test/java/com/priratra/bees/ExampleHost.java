package com.priratra.bees;

import android.app.Application;

import com.priratra.bees.analytics_segment_plugin.AnalyticsSegmentPlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * The example host: does the Flutter engine's part on Robolectric's Android. It attaches the plugins
 * through the stand-in binding, then reads one call a line ("channel method {json arguments}") from the
 * file named by -Dcalls (or standard input), sends each through the messenger and prints the answer.
 * Not part of the normal test run: mvn -q test -Dtest=ExampleHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(app, messenger);
        new AnalyticsSegmentPlugin().onAttachedToEngine(binding);
        String calls = System.getProperty("calls");
        try (BufferedReader in = new BufferedReader(calls == null || calls.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(calls))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.trim().split("\\s+", 3);
                if (parts.length < 2 || parts[0].startsWith("#")) {
                    continue;
                }
                Object arguments = parts.length == 3 ? plain(new JSONTokener(parts[2]).nextValue()) : null;
                Reply reply = Reply.send(messenger, parts[0], parts[1], arguments).await();
                String answer = reply.notImplemented ? "notImplemented"
                        : reply.errorCode != null ? "error " + reply.errorCode + ": " + reply.errorMessage
                        : "success " + reply.value;
                System.out.println(parts[0] + " " + parts[1] + " -> " + answer);
            }
        }
    }

    /** JSON as the plain maps, lists and values that Flutter's codec hands a plugin. */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
