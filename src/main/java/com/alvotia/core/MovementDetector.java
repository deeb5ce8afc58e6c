package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public class MovementDetector implements MovementTracker {

    public Set<Scorer> scorers;
    public ScoreCalculator calculator;
    private static final double DEFAULT_SCALE = 1.0d;

    public MovementDetector(@NonNull ConfigStore config) {
        calculator = new ScoreCalculator(config.get(StringConstants11.stringConstant127, DEFAULT_SCALE));
        scorers = new HashSet<>();

        addScorers(scorers, config);
    }

    private Rounding scoreAll(@NonNull Set<ScoreResult> scorerResults, @Nullable SessionInfo2 late, @Nullable SessionInfo2 recent) {

        for (Scorer scorer : scorers) {
            ScoreResult result = scorer.score(late, recent);
            scorerResults.add(result);
        }

        return calculator.computeScore(scorerResults);
    }

    private static final boolean DEFAULT_FLAG = false;
    private static final int DEFAULT_COUNT = 1;
    private static final float DEFAULT_WEIGHT = 0.15f;
    private static final double DEFAULT_RATIO = 0.75d;
    private static final double DEFAULT_MIN_VALUE = 0.01d;
    private static final int DEFAULT_MAX_SAMPLES = 75;
    private static final float DEFAULT_DISTANCE = 200F;

    private static final double DEFAULT_PAIR_LIMIT = 0.75d;
    private static final float DEFAULT_CONFIDENCE = 0.6f;
    private static final double DEFAULT_HIGH_THRESHOLD = 0.9d;
    private static final double DEFAULT_LOW_THRESHOLD = 0.3d;
    private static final double DEFAULT_LOW_SCORE = 0.1d;
    private static final boolean DEFAULT_MOVEMENT_SCORER_ENABLED = true;
    private static final boolean DEFAULT_PAIR_SCORER_ENABLED = true;

    private static final boolean DEFAULT_SIMILARITY_SCORER_ENABLED = true;
    private static final double DEFAULT_MOVEMENT_MAX_VALUE = 0.75d;

    private void addScorers(@NonNull Set<Scorer> scorers, @NonNull ConfigStore config) {
        // Movement MovementScorer
        if(config.get(StringConstants11.stringConstant124, DEFAULT_MOVEMENT_SCORER_ENABLED)) {
            Scorer movementScorer = new MovementScorer.Builder()
                    .setCount(config.get(StringConstants11.stringConstant121, DEFAULT_COUNT))
                    .setWeight(config.get(StringConstants11.stringConstant120, DEFAULT_WEIGHT))
                    .setFlagged(config.get(StringConstants11.stringConstant118, DEFAULT_FLAG))
                    .setRatio(config.get(StringConstants11.stringConstant128, DEFAULT_RATIO))
                    .setMinValue(config.get(StringConstants11.stringConstant129, DEFAULT_MIN_VALUE))
                    .setMaxValue(config.get(StringConstants11.stringConstant134, DEFAULT_MOVEMENT_MAX_VALUE)).build();
            scorers.add(movementScorer);
        }

        // Plain PairScorer
        if (config.get(StringConstants11.stringConstant125, DEFAULT_PAIR_SCORER_ENABLED)) {
            Scorer pairScorer = new PairScorer(
                    config.get(StringConstants11.stringConstant119, DEFAULT_DISTANCE),
                    config.get(StringConstants11.stringConstant133, DEFAULT_PAIR_LIMIT)
            );
            scorers.add(pairScorer);
        }

        // Similarity scorer
        if (config.get(StringConstants11.stringConstant126, DEFAULT_SIMILARITY_SCORER_ENABLED)) {
            Scorer similarityScorer = new SimilarityScorer.Builder()
                    .setThreshold(config.get(StringConstants11.stringConstant123, DEFAULT_CONFIDENCE))
                    .setScoreLimit(config.get(StringConstants11.stringConstant130, DEFAULT_LOW_THRESHOLD))
                    .setHighBound(config.get(StringConstants11.stringConstant131, DEFAULT_HIGH_THRESHOLD))
                    .setLowBound(config.get(StringConstants11.stringConstant132, DEFAULT_LOW_SCORE)).build();
            scorers.add(similarityScorer);
        }

        // MovementSample Scorer
        Scorer sampleScorer = new SampleScorer(config.get(StringConstants11.stringConstant122, DEFAULT_MAX_SAMPLES));
        scorers.add(sampleScorer);
    }


    @Override
    public TimeRange update(@NonNull TimeRange range, @Nullable SessionInfo2 recent) {
        MovementSample old = range.getEnd();
        MovementSample sample = classify(old, recent);

        return new TimeRange.Builder().setStart(old).setEnd(sample).build();
    }

    private static final String UNCLASSIFIED = "unknown";
    private static final String STATIONARY = "stationary";
    private static final String TRANSITING = "transit";

    private MovementSample classify(@NonNull MovementSample sample, @Nullable SessionInfo2 recent) {

        if (recent == null) {
            return sample;
        }
        MovementSample.Builder builder;

        if (!sample.hasLocation()) {
            builder = sample.toBuilder().setActivityType(UNCLASSIFIED).setLocation(recent);
        } else {

            SessionInfo2 late = sample.getLocation();
            Set<ScoreResult> results = new HashSet<>();
            Rounding result =  scoreAll(results, late, recent);

            double accuracy = calculator.abs(result);
            String activity = UNCLASSIFIED;


            if (result.getValue() != 0) {
                if (result.getValue() < 0) {
                    activity = TRANSITING;
                } else {
                    activity = STATIONARY;
                }
            }

            SensorReading2 signal = calculator.createEvent(recent, activity, accuracy, results);

            builder = new MovementSample.Builder().setActivityType(activity).setLocation(recent)
                    .setAccuracy(accuracy).setSignal(signal);
        }

        return builder.build();

    }


    @Override
    public boolean isSimilar(@Nullable SessionInfo2 late, @Nullable SessionInfo2 recent) {
        return scoreAll(new HashSet<ScoreResult>(), late, recent).getValue() > 0;
    }
}
