/*
 * Provides two separate facilities. An instance parses a URL into Android's Uri.Builder and
 * rebuilds it in toString. The static appendQuery adds parameters from a map to a raw URL string,
 * encoding each key and value as UTF-8 form data. Arrays and collections become one parameter
 * whose values are joined by commas, and empty ones are skipped. Each parameter is preceded by '?'
 * until the string contains one, then by '&'.
 */
package com.alvotia.core;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;

public class UrlBuilder {

    private final Uri.Builder uriBuilder;

    public UrlBuilder(String url) {
        uriBuilder = Uri.parse(url).buildUpon();
    }

    /**
     * URLEncoder produces form encoding, so a space becomes '+' rather than "%20".
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    public static String appendQuery(@NonNull String url, @NonNull Map<String, Object> queries)
            throws UnsupportedEncodingException {

        StringBuilder newBuilder = new StringBuilder(url);

        for (Map.Entry<String, Object> entry : queries.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // Every map value must be non-null, since getClass() is called on it. Arrays must hold
            // objects, because a primitive array such as int[] passes isArray but fails the
            // Object[] cast.
            if (value.getClass().isArray()) {
                Object[] array = (Object[]) value;
                if (array.length > 0) {
                    appendArray(newBuilder, array, key);
                }

            } else if (value instanceof Collection) {
                Collection<?> collection = (Collection<?>) value;
                if (collection.size() > 0) {
                    appendCollection(newBuilder, collection, key);
                }

            } else {
                // The whole string is searched, so a URL that already has a query gets '&' for its
                // first added parameter.
                char questionOrAmpersand = newBuilder.toString().contains("?") ? '&' : '?';

                newBuilder.append(questionOrAmpersand)
                        .append(String.format("", encode(key), encode(value.toString())));
            }
        }

        return newBuilder.toString();
    }

    private static void appendCollection(
            StringBuilder builder,
            Collection<?> collection,
            String key
    ) throws UnsupportedEncodingException {
        builder.append(builder.toString().contains("?") ? '&' : '?');

        builder.append(encode(key))
                .append('=');

        // The comma decision depends on an item's position among all items, nulls included. For
        // ["a", null, "b"] the value becomes "a,b".
        int last = collection.size();
        int i = 0;
        for (Object item : collection) {
            if (item != null) {
                builder.append(encode(item.toString()));
                if (i + 1 != last) {
                    builder.append(',');
                }
            }
            i += 1;
        }
    }

    /**
     * Same output as appendCollection, but indexing the array directly.
     */
    private static void appendArray(StringBuilder builder, Object[] array, String key)
            throws UnsupportedEncodingException {
        builder.append(builder.toString().contains("?") ? '&' : '?');

        builder.append(encode(key))
                .append('=');

        for (int i = 0, last = array.length; i < last; i += 1) {
            Object value = array[i];

            if (value != null) {
                builder.append(encode(value.toString()));

                if (i + 1 != last) {
                    builder.append(',');
                }
            }
        }
    }

    /**
     * Builds a new Uri from the wrapped builder on each call; appendQuery never touches this
     * builder.
     */
    @NonNull
    @Override
    public String toString() {
        return uriBuilder.build().toString();
    }
}
