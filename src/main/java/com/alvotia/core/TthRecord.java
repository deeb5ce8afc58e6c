package com.alvotia.core;

/**
 * A text with six flags, written and read as JSON by {@link TthJson}.
 */
public class TthRecord {
    public String text;
    public boolean flagFirst;
    public boolean flagSecond;
    public boolean flagThird;
    public boolean flagFourth;
    public boolean flagFifth;
    public boolean flagSixth;
}
