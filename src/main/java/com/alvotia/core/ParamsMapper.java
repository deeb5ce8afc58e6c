/*
 * Builds a map of three profile values (version, name and token) through MapUtils.put; a null
 * profile yields an empty map instead of failing.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ParamsMapper {
	public static Map<String, Serializable> toMap(ProfileInfo profile) {
		HashMap<String, Serializable> results = new HashMap<>();
		if (profile != null) {
			MapUtils.put(results, KeyStrings.KEY_FIRST, profile.getVersion());
			MapUtils.put(results, KeyStrings.KEY_SECOND, profile.getName());
			MapUtils.put(results, KeyStrings.KEY_THIRD, profile.getToken());
		}
		return results;
	}
}
