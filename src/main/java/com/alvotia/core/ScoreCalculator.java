/*
 * Reduces a set of ScoreResult entries to one weighted score and packs the entries into a
 * SensorReading2. computeScore adds the weights of unflagged results to the constructor's weight
 * times the flagged total. createEvent places each result into the reading according to its kind.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Set;

public class ScoreCalculator {

	private final double weight;

	public ScoreCalculator(double weight) {
		this.weight = weight;
	}

	/**
	 * Both sums walk the whole set and read getWeight().getValue(); an empty set gives 0.0.
	 */
	private double sumNonFlagged(Set<ScoreResult> scores) {
		double sum = 0.0D;

		for (ScoreResult score : scores) {
			if (!score.isFlagged()) {
				sum += score.getWeight().getValue();
			}
		}

		return sum;
	}

	private double sumFlagged(Set<ScoreResult> scores) {
		double sum = 0.0D;

		for (ScoreResult score : scores) {
			if (score.isFlagged()) {
				sum += score.getWeight().getValue();
			}
		}

		return sum;
	}

	private void addEvents(SensorReading2.SensorReadingBuilder eventBuilder, Set<ScoreResult> scores) {
		for (ScoreResult score : scores) {
			// Kinds 0 to 3 each fill a different section of the reading, and any other kind is
			// skipped.
			switch (score.getKind()) {
				case 0:
					eventBuilder.setCategory((new MetricSample.MetricSampleBuilder()).setValue(score.getWeight().getValue()).setEnabled(score.isEnabled()).setThreshold(score.getThreshold()).build());
					break;
				case 1:
					eventBuilder.setPayload((new LocationSample2.Builder()).setSampleValue(score.getWeight().getValue()).setHorizontalAccuracy(score.getHorizontalAccuracy()).setVerticalAccuracy(score.getVerticalAccuracy()).build());
					break;
				case 2:
					eventBuilder.setSource((new Source.Builder()).weight(score.getWeight().getValue()).sourceType(score.getCount()).confidence(score.getThreshold()).build());
					break;
				case 3:
					eventBuilder.setMetadata((new DeviceSignal.Builder()).withScore(score.getWeight().getValue()).withLabel(score.getLabel()).withCount(score.getCount()).build());
			}
		}

	}

	public double abs(@NonNull Rounding rounding) {
		return Math.abs(rounding.getValue());
	}

	public SensorReading2 createEvent(@NonNull SessionInfo2 sessionInfo, String activityType, double score, @NonNull Set<ScoreResult> scores) {
		Sample simInfo = sessionInfo.getSimInfo();
		// Without SIM info, the count falls back to 0.
		SensorReading2.SensorReadingBuilder eventBuilder = (new SensorReading2.SensorReadingBuilder()).setLabel(activityType).setCount(simInfo != null ? simInfo.getCount() : 0).setScore(score);
		this.addEvents(eventBuilder, scores);
		return eventBuilder.build();
	}

	public Rounding computeScore(@NonNull Set<ScoreResult> scores) {
		double positiveScore = this.sumNonFlagged(scores);
		double negativeScore = this.sumFlagged(scores);
		// With unflagged weights 0.6 and 0.2, one flagged weight of 0.4 and a weight of 0.5, the
		// raw total is 0.8 + 0.5 × 0.4 = 1.0 before Rounding.of.
		return Rounding.of(positiveScore + this.weight * negativeScore);
	}
}
