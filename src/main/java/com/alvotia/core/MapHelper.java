/*
 * Static helpers for maps and SparseArrays. They provide typed reads that return null instead of
 * throwing on a wrong type, appends to per-key lists that are created on first use, puts that skip
 * nulls, and an element-wise SparseArray comparison.
 */
package com.alvotia.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapHelper {

	public static <K,V> String getString(final Map<K,V> map, K key) {
		if (map != null) {
			final Object mapValue = map.get(key);
			// instanceof is false for null, so a missing key, a null value and a value that is not
			// a String all give null.
			if (mapValue instanceof String) {
				return (String) mapValue;
			}
		}
		return null;
	}

	public static <K,V> Boolean getBoolean(final Map<K,V> map, K key) {
		if (map != null) {
			final Object mapValue = map.get(key);
			if (mapValue instanceof Boolean) {
				return (Boolean) mapValue;
			}
		}
		return null;
	}

	public static <V> void addToSparseList(final SparseArray<List<V>> sparseArray,
										   final int key,
										   final V value) {
		// A list is created and stored the first time a key is used. For example, adding a and
		// then b under key 3 builds one list, [a, b].
		List<V> list = sparseArray.get(key);
		if (list == null) {
			list = new ArrayList<>();
			sparseArray.put(key, list);
		}
		list.add(value);
	}

	public static <K,V> void addToList(final HashMap<K, List<V>> map,
									   final K key,
									   final V value) {
		List<V> list = map.get(key);
		if (list == null) {
			list = new ArrayList<>();
			map.put(key, list);
		}
		list.add(value);
	}

	public static <K,V> void putIfNotNull(final Map<K,V> map, K key, V value) {
		// A null key or a null value leaves the map unchanged, so null never removes or overwrites
		// an existing entry. put and putValue behave the same way.
		if (key != null && value != null) {
			map.put(key, value);
		}
	}

	public static <K,V> void put(final Map<K,V> map, K key, V value) {
		putIfNotNull(map, key, value);
	}

	public static <K,V> void putValue(final Map<K,V> map, K key, V value) {
		putIfNotNull(map, key, value);
	}

	public static <V> boolean sparseArraysEqual(SparseArray<V> a1, SparseArray<V> a2) {
		if (a1 == a2) {
			return true;
		}
		if (a1 == null) {
			return false;
		}
		if (a2 == null) {
			return false;
		}

		final int size = a1.size();
		if (size != a2.size()) {
			return false;
		}
		// Comparison goes index by index through keys and values. For example, key sets {1,2} and
		// {1,3} differ at index 1. Two null values at the same index count as equal.
		for (int i = 0; i < size; i++) {
			final int key = a1.keyAt(i);
			if (key != a2.keyAt(i)) {
				return false;
			}
			final V value = a1.valueAt(i);
			if (value != null && !value.equals(a2.valueAt(i))) {
				return false;
			}
			if (value == null && a2.valueAt(i) != null) {
				return false;
			}
		}

		return true;
	}

	public static <K, V> List<String> getStringList(Map<K, V> map, K key) {
		if (map != null) {
			final V mapValue = map.get(key);
			if (mapValue instanceof List<?>) {
				final List<?> mapList = (List<?>) mapValue;
				for (Object item : mapList) {
					// A single element that is not a String makes the whole result null. An empty
					// list passes the check and is returned as it is.
					if (!(item instanceof String)) {
						return null;
					}
				}
				// This cast is unchecked, but the loop has already checked each element. The list
				// returned is the same object stored in the map.
				return (List<String>) mapList;
			}
		}
		return null;
	}
}
