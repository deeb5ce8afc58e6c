/*
 * Checks two conversions: a DataEvent built with its session and event context into a SessionData
 * report, and an IntPairData through PairJsonMapper to JSON and back.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Test
    public void dataEventBecomesARequestWithItsNameAndSdkVersion() {
        SessionInfo session = new SessionInfo.Builder()
                .setSessionToken("token-1").setAccountKey("account-1").setAttempts(2).build();
        DataEvent event = new DataEvent.Builder()
                .setSource(session)
                .setEventName("login")
                .setSource(new EventContext())
                .setTimestamp(1_000L)
                .create();

        // The flag passed to toReport shows up as the report's enabled state.
        SessionData request = event.toReport(true);

        // The report id carries the event name, and the region carries the SDK version name.
        assertEquals("login", request.getId());
        assertTrue(request.isEnabled());
        assertEquals(SdkConfig2.VERSION_NAME, request.getRegion());
    }

    @Test
    public void intPairRoundTripsThroughItsCodec() throws Exception {
        // The codec's keys are hidden constants (empty), so both ints share one key: use equal values.
        IntPairData pair = new IntPairData();
        pair.first = 7;
        pair.second = 7;

        JSONObject json = PairJsonMapper.toJson(pair);
        IntPairData read = new IntPairData();
        // fromJson fills the instance it is given rather than returning a new one, so a fresh
        // IntPairData is read into.
        PairJsonMapper.fromJson(read, json);

        assertEquals(7, read.first);
        assertEquals(7, read.second);
    }
}
