package com.alvotia.core;

import androidx.annotation.NonNull;

public class ValueWrapper2 implements Plugin {
    public SignalSnapshot4 value;

    public ValueWrapper2(SignalSnapshot4 value) {
        this.value = value;
    }

    public SignalSnapshot4 getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ValueWrapper2 valueWrapper = (ValueWrapper2) object;
        SignalSnapshot4 signalSnapshot4 = this.value;
        return signalSnapshot4 != null ? signalSnapshot4.equals(valueWrapper.value) : valueWrapper.value == null;
    }

    @Override
    public int hashCode() {
        SignalSnapshot4 signalSnapshot4 = this.value;
        if (signalSnapshot4 != null) {
            return signalSnapshot4.hashCode();
        }
        return 0;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
