/*
 * Something that can be subscribed to and queried for its current Snapshot.
 */
package com.alvotia.core;

public interface ObservableSource {
    void subscribe();

    Snapshot snapshot();
}
