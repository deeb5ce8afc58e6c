/*
 * Immutable group of four ints with value equality, built through QuadBuilder. fromSource fills it
 * from a CellSignal, mapping cid, lac, mcc and mnc to alpha, beta, gamma and delta in that order,
 * so equal cell identifiers give equal Quads that can serve as hash keys. Fields never set on the
 * builder stay 0.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class Quad {
    private final int alpha;
    private final int beta;
    private final int gamma;
    private final int delta;

    private Quad(QuadBuilder builder) {
        this.alpha = builder.alphaOf(builder);
        this.beta = builder.betaOf(builder);
        this.gamma = builder.gammaOf(builder);
        this.delta = builder.deltaOf(builder);
    }

    /**
     * Example: cid 1, lac 2, mcc 3 and mnc 4 give getAlpha 1, getBeta 2, getGamma 3 and getDelta
     * 4.
     */
    public static Quad fromSource(CellSignal source) {
        return new QuadBuilder()
            .setAlpha(source.getCid())
            .setBeta(source.getLac())
            .setGamma(source.getMcc())
            .setDelta(source.getMnc())
            .build();
    }

    public int getAlpha() {
        return alpha;
    }

    public int getBeta() {
        return beta;
    }

    public int getGamma() {
        return gamma;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final Quad quad = (Quad) object;
        return alpha == quad.alpha &&
                beta == quad.beta &&
                gamma == quad.gamma &&
                delta == quad.delta;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31; for (1, 2, 3, 4) this gives ((1 * 31 + 2) * 31
        // + 3) * 31 + 4 = 31810, and large values wrap around silently in int arithmetic.
        int result = alpha;
        result = 31 * result + beta;
        result = 31 * result + gamma;
        result = 31 * result + delta;
        return result;
    }

    public int getDelta() {
        return delta;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Builder fields start at 0, so an omitted setter leaves that component zero; the static
     * accessors let the Quad constructor read the private fields.
     */
    public static class QuadBuilder {
        private int alpha;
        private int beta;
        private int gamma;
        private int delta;

        public static int betaOf(QuadBuilder builder) {
            return builder.beta;
        }

        public static int alphaOf(QuadBuilder builder) {
            return builder.alpha;
        }

        public static int gammaOf(QuadBuilder builder) {
            return builder.gamma;
        }

        public static int deltaOf(QuadBuilder builder) {
            return builder.delta;
        }

        public QuadBuilder setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public QuadBuilder setBeta(int beta) {
            this.beta = beta;
            return this;
        }

        public QuadBuilder setGamma(int gamma) {
            this.gamma = gamma;
            return this;
        }

        public QuadBuilder setDelta(int delta) {
            this.delta = delta;
            return this;
        }

        public Quad build() {
            return new Quad(this);
        }
    }
}
