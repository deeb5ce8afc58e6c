/*
 * Round-trips model objects through their record wrappers and checks that each part comes back
 * through the matching getter. SignalPayload is checked on a session whose every slot is filled;
 * LocationRecord3 is checked on a sensor reading.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordModelsTest {

    @Test
    public void signalPayloadPutsEachPartBackInItsSlot() {
        Sample sample = new Sample.SampleBuilder().setCount(3).setTimestamp(40L).build();
        EventBatch3 scans = new EventBatch3(new ArrayList<CellSignal>(), 50L);
        LocationRequestConfig request = new LocationRequestConfig.Builder()
                .setMaxAgeSeconds(30).setPriority(2).setIntervalMillis(60L).build();
        CellBatch cells = new CellBatch(new ArrayList<SessionInfo3>(), 70L);
        // Each slot gets its own object with a distinct timestamp, so a part that lands in the
        // wrong slot fails its assertion.
        SessionInfo2 signals = new SessionInfo2.Builder().setSessionId("s-1").setTimestamp(10L).setSequence(20L)
                .setSimInfo(sample).setSensorInfo(scans).setLocationInfo(request).setAppInfo(cells).build();

        SessionInfo2 back = new SignalPayload(signals).toSignals();

        assertEquals("s-1", back.getSessionId());
        assertEquals(sample, back.getSimInfo());
        assertEquals(scans, back.getSensorInfo());
        assertEquals(request, back.getLocationInfo());
        // The app info is checked only by its timestamp, 70, rather than by object equality.
        assertEquals(70L, back.getAppInfo().getTimestamp());
    }

    @Test
    public void locationRecordKeepsTheReadingCountThroughItsProviderName() {
        // The score is set but not asserted; only the count and the label are checked after the
        // round trip.
        SensorReading2 reading = new SensorReading2.SensorReadingBuilder().setLabel("pin").setCount(4).setScore(0.5).build();

        SensorReading2 back = new LocationRecord3(reading).toModel();

        assertEquals(4, back.getCount());
        assertEquals("pin", back.getLabel());
    }
}
