/*
 * Empty class that only marks itself as an Event and adds no fields or behaviour.
 */
package com.alvotia.core;

public class DefaultComponent implements Event { }
