/*
 * Checks how movement is classified by scoring a previous location session against a new one. A
 * MovementDetector sums the results of a distance scorer, a cell-similarity scorer and a
 * sample-count term, and the tests pin the exact totals. Those scorers and the score and speed
 * calculators are also tested one by one. The session helper builds every input from a latitude, a
 * fix accuracy, a timestamp, a sample count and a list of cell IDs. Because longitude never
 * changes, the distance between two sessions comes only from their latitude difference.
 */
package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MotionTest {
    /**
     * Base point shared by every session. One degree of latitude is about 111 km, so the offsets
     * used below map to distances: 0.0009 is about 100 m, 0.0027 about 300 m, 0.009 about 1 km and
     * 0.018 about 2 km.
     */
    private static final double LAT = 52.5, LON = 13.4;

    /**
     * Builds a session with a gps fix at (lat, LON) carrying the given accuracy and timestamp,
     * plus one CellSignal per cid in its sensor info. With no cids the cell list is empty, which
     * the similarity tests use as their "no cells" case.
     */
    private static SessionInfo2 session(double lat, float accuracy, long time, int samples, int... cids) {
        List<CellSignal> cells = new ArrayList<>();
        for (int cid : cids) {
            CellSignal cell = new CellSignal();
            cell.setCid(cid);
            cells.add(cell);
        }
        ContextData fix = new ContextData.Builder().setProvider("gps").setLatitude(lat).setLongitude(LON)
                .setAccuracy(accuracy).withTimestamp(time).build();
        SessionInfo2.Builder builder = new SessionInfo2.Builder().setTimestamp(time)
                .setDeviceSignals(new LocationData.Builder().setContextData(fix).build())
                .setSensorInfo(new EventBatch3(cells, time));
        // Sim info is attached only for a positive count, so 0 means the session has no sample
        // count at all rather than a count of zero.
        if (samples > 0) builder.setSimInfo(new Sample.SampleBuilder().setCount(samples).build());
        return builder.build();
    }

    @Test
    public void detectorSaysStationaryForStandingAndTransitForMovingSamples() {
        MovementDetector detector = new MovementDetector(new ConfigStoreImpl(null));
        SessionInfo2 here = session(LAT, 20f, 0L, 0, 1, 2);
        MovementSample start = new MovementSample.Builder().setActivityType("stationary").setLocation(here).build();
        // Only the end of the range is set; update treats that end sample as the previous state to
        // compare against.
        TimeRange range = new TimeRange.Builder().setEnd(start).build();
        SessionInfo2 standing = session(LAT, 20f, 60_000L, 0, 1, 2);
        TimeRange stay = detector.update(range, standing);
        // The range start is passed through unchanged; only the end is replaced by the new
        // classification.
        assertSame(start, stay.getStart());
        assertTrue(stay.getEnd().isStationary());
        // movement +0.15, distance pair +1, cell similarity +0.3, no samples 0
        assertEquals(1.45, stay.getEnd().getAccuracy(), 1e-9);
        assertTrue(detector.isSimilar(here, standing));
        // The position moves about 2 km and the cells change to 3 and 4, so distance and cell
        // similarity both point away from standing.
        SessionInfo2 moving = session(LAT + 0.018, 20f, 60_000L, 0, 3, 4);
        assertTrue(detector.update(range, moving).getEnd().isTransit());
        // The expected value is the same magnitude as standing. With 75 samples adding +1 below,
        // the result is 0.45 and still transit, so the moving total must be -1.45. The sign
        // therefore chooses transit or stationary, and the accuracy is its absolute value.
        assertEquals(1.45, detector.update(range, moving).getEnd().getAccuracy(), 1e-9);
        assertFalse(detector.isSimilar(here, moving));
        // 75 of 75 samples add +1, still moving overall
        assertEquals(0.45, detector.update(range, session(LAT + 0.018, 20f, 60_000L, 75, 3, 4)).getEnd().getAccuracy(), 1e-9);
    }

    @Test
    public void detectorKeepsOrMarksUnknownWithoutEvidence() {
        MovementDetector detector = new MovementDetector(new ConfigStoreImpl(null));
        MovementSample start = MovementSample.unknownSample();
        TimeRange range = new TimeRange.Builder().setEnd(start).build();
        // A null session leaves the range untouched, down to the same end instance.
        assertSame(start, detector.update(range, null).getEnd());
        SessionInfo2 recent = session(LAT, 20f, 0L, 0, 1, 2);
        // The unknown start has no location to compare with, so the first update only adopts the
        // new session as its location and stays unknown.
        MovementSample first = detector.update(range, recent).getEnd();
        assertTrue(first.isUnknown());
        assertSame(recent, first.getLocation());
        // nothing to compare: every scorer adds 0, so the sample stays unknown
        SessionInfo2 empty = new SessionInfo2.Builder().build();
        // The previous sample gets an empty session as its location, so both sides lack a fix and
        // cells.
        TimeRange blank = new TimeRange.Builder().setEnd(start.toBuilder().setLocation(empty).build()).build();
        MovementSample none = detector.update(blank, new SessionInfo2.Builder().build()).getEnd();
        assertTrue(none.isUnknown());
        // Accuracy is exactly 0, with no tolerance, because every contribution is zero.
        assertEquals(0.0, none.getAccuracy(), 0.0);
    }

    @Test
    public void pairScorerFollowsDistanceThresholdAccuracyAndPenalty() {
        // In these tests 200 acts as the distance in metres where the score crosses zero, and 0.75
        // is the cap applied to single-sample sessions.
        PairScorer scorer = new PairScorer(200f, 0.75);
        ScoreResult same = scorer.score(session(LAT, 20f, 0L, 0), session(LAT, 20f, 0L, 0));
        // Coincident points give the full score of 1. isEnabled is true for this positive result
        // and false for the negative one below.
        assertEquals(1.0, same.getWeight().getValue(), 1e-9);
        assertTrue(same.isEnabled());
        // ~100 m: (200 - d) / 150 ; ~300 m: (200 - d) / 300
        assertEquals(0.67, scorer.score(session(LAT, 20f, 0L, 0), session(LAT + 0.0009, 20f, 0L, 0)).getWeight().getValue(), 0.02);
        ScoreResult far = scorer.score(session(LAT, 20f, 0L, 0), session(LAT + 0.0027, 20f, 0L, 0));
        // At 300 m the formula gives (200 - 300) / 300 = -0.33.
        assertEquals(-0.33, far.getWeight().getValue(), 0.02);
        assertFalse(far.isEnabled());
        // accuracy 50 weighs 1, 500 weighs 0
        assertEquals(0.5, scorer.score(session(LAT, 50f, 0L, 0), session(LAT, 500f, 0L, 0)).getWeight().getValue(), 1e-9);
        // a single sample caps the score at the limit, more samples do not
        assertEquals(0.75, scorer.score(session(LAT, 20f, 0L, 1), session(LAT, 20f, 0L, 0)).getWeight().getValue(), 1e-9);
        assertEquals(1.0, scorer.score(session(LAT, 20f, 0L, 2), session(LAT, 20f, 0L, 3)).getWeight().getValue(), 1e-9);
        // A missing second session scores exactly 0.
        assertEquals(0.0, scorer.score(session(LAT, 20f, 0L, 0), null).getWeight().getValue(), 0.0);
    }

    @Test
    public void similarityScorerMapsSharedCellsAroundItsThreshold() {
        // The threshold is 0.6 and the result is limited to ±0.3; the two bounds are set but not
        // checked separately.
        SimilarityScorer scorer = new SimilarityScorer.Builder().setThreshold(0.6f).setScoreLimit(0.3)
                .setHighBound(0.9).setLowBound(0.1).build();
        ScoreResult same = scorer.score(session(LAT, 20f, 0L, 0, 1, 2), session(LAT, 20f, 0L, 0, 1, 2));
        // Identical cell sets {1, 2} give the full positive limit of 0.3.
        assertEquals(0.3, same.getWeight().getValue(), 1e-9);
        assertTrue(same.isEnabled());
        ScoreResult half = scorer.score(session(LAT, 20f, 0L, 0, 1, 2), session(LAT, 20f, 0L, 0, 1, 3));
        // Sharing one of two cells falls under the 0.6 threshold and gives -0.2, which lies
        // between 0 and the negative limit; the result is disabled.
        assertEquals(-0.2, half.getWeight().getValue(), 1e-9);
        assertFalse(half.isEnabled());
        // Disjoint cell sets reach the full negative limit of -0.3.
        assertEquals(-0.3, scorer.score(session(LAT, 20f, 0L, 0, 1, 2), session(LAT, 20f, 0L, 0, 3, 4)).getWeight().getValue(), 1e-9);
        // one cell is too few to judge; no cells give an empty result
        assertEquals(0.0, scorer.score(session(LAT, 20f, 0L, 0, 1), session(LAT, 20f, 0L, 0, 1)).getWeight().getValue(), 0.0);
        // With an empty cell list on one side there is no result: the score is 0 and isEnabled is
        // null, not false.
        ScoreResult empty = scorer.score(session(LAT, 20f, 0L, 0), session(LAT, 20f, 0L, 0, 1, 2));
        assertEquals(0.0, empty.getWeight().getValue(), 0.0);
        assertNull(empty.isEnabled());
    }

    @Test
    public void calculatorScalesFlaggedScoresAndMetricsNeedElapsedTime() {
        Set<ScoreResult> results = new HashSet<>();
        results.add(new ScoreResult.ScoreResultBuilder().setScore(Rounding.of(0.4)).build());
        results.add(new ScoreResult.ScoreResultBuilder().setScore(Rounding.of(-1.0)).setFlagged(true).build());
        // The flagged score is scaled by the constructor factor and the unflagged one is added as
        // is: 0.4 + 0.5 × (-1.0) = -0.1.
        assertEquals(-0.1, new ScoreCalculator(0.5).computeScore(results).getValue(), 1e-9);
        // The metrics cases reuse `from`, at time 0, as the previous fix and change only the new
        // fix's time, or drop the previous fix.
        MovementCalculator metrics = new MovementCalculator(new ConfigStoreImpl(null));
        SessionInfo2 from = session(LAT, 20f, 0L, 0);
        // ~1000 m in 100 s: 0.01 m/ms; no time passed or no previous fix: no speed
        assertEquals(0.01, metrics.calculateMetrics(from, session(LAT + 0.009, 20f, 100_000L, 0)).getSpeed(), 0.0002);
        assertEquals(0.0, metrics.calculateMetrics(from, session(LAT + 0.009, 20f, 0L, 0)).getSpeed(), 0.0);
        assertEquals(0.0, metrics.calculateMetrics(null, session(LAT + 0.009, 20f, 100_000L, 0)).getSpeed(), 0.0);
    }
}
