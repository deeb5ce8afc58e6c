package com.alvotia.core;

/**
 * How one item is sent: who is told the outcome, and whether it goes even while uploads are disabled.
 */
public interface ItemMetadata {
    ItemRegistration getRegistration();

    boolean isForced();
}
