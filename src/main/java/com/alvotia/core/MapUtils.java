package com.alvotia.core;

/**
 * The map helpers under another name: see {@link MapHelper}.
 */
public class MapUtils extends MapHelper {
}
