/*
 * Holds four int constants named as dimension ids: two for a header's top and bottom edges, two
 * for button height and width.
 */
package com.lansano.otpublishers.headless;

// Dimension resource ids
public final class ConsentResourceIds {
    public static final int dimenHeaderTop = 2131165328;
    public static final int dimenHeaderBottom = 2131165346;

    public static final int dimenButtonHeight = 2131165394;
    public static final int dimenButtonWidth = 2131165395;

}
