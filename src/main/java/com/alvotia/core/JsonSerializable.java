package com.alvotia.core;

/**
 * Same contract as {@link JsonConvertible} under another name.
 */
public interface JsonSerializable extends JsonConvertible {
}
