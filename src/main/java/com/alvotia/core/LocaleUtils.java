/*
 * Turns a Locale into a language tag joined to the country by a hyphen, turns such a tag back into
 * a Locale, and writes the tag into a JSONObject.
 */
package com.alvotia.core;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocaleUtils {

	private static final String SEPARATOR = "-";

	private LocaleUtils() {
		// do nothing.
	}

	public static String toTagString(final Locale locale) {

		// The hyphen is added only when a country is present. For example, en with US gives
		// "en-US", and en alone gives "en".
		return locale.getLanguage() +
				(TextUtils.isEmpty(locale.getCountry()) ? "" : SEPARATOR) +
				locale.getCountry();
	}

	public static Locale fromTagString(final String localeTag) {

		if(localeTag.contains(SEPARATOR)){
			// Splitting with a limit of 2 keeps everything after the first hyphen as the country,
			// so "zh-Hant-TW" gives language zh and country "Hant-TW".
			final String[] pieces = localeTag.split(SEPARATOR, 2);
			return new Locale(pieces[0], pieces[1]);
		} else {
			return new Locale(localeTag);
		}
	}

	public static void putLocale(final Locale locale, final JSONObject jsonObject)
			throws JSONException {
		jsonObject.put(ProfileKeys.LOCALE, LocaleUtils.toTagString(locale));
	}
}
