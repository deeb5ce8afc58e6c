/*
 * Holds two booleans as an immutable value whose equality covers both flags.
 */
package com.alvotia.core;

/** Two flags; FlagPair writes them as a map and as JSON. */
public class Attributes {
    private final boolean flag;
    private final boolean secondFlag;

    public Attributes(boolean flag, boolean secondFlag) {
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    public boolean getFlag() {
        return flag;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Attributes that = (Attributes) obj;
        return flag == that.flag && secondFlag == that.secondFlag;
    }

    @Override
    public int hashCode() {
        // Hash is 31 times flag plus secondFlag, giving four distinct values: false/false 0,
        // false/true 1, true/false 31, true/true 32.
        return 31 * (flag ? 1 : 0) + (secondFlag ? 1 : 0);
    }
}
