/*
 * Declares an Event implementation that has no fields and no behavior.
 */
package com.alvotia.core;

public class Placeholder2 implements Event { }
