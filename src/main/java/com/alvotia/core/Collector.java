/*
 * Another name for InfoCollector that adds no members of its own.
 */
package com.alvotia.core;

public interface Collector extends InfoCollector {
}
