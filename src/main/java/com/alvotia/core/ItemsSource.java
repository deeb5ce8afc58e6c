/*
 * Supplies a list of SignalSample items through one getter.
 */
package com.alvotia.core;

import java.util.List;

public interface ItemsSource {
    List<SignalSample> getItems();
}
