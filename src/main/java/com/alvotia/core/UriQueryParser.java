package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class UriQueryParser {
    private static final String listSeparator = ",";
    private static final String arraySuffix = "[]";
    private static final String pairSeparator = "&";
    private static final String valueSeparator = "=";

    private UriQueryParser() {

    }

    public static HashMap<String, Object> parseQuery(String source) throws URISyntaxException {
        return parseQuery(new URI(source));
    }

    private static List<QueryParam> getParams(URI uri) {

        List<QueryParam> params = Collections.emptyList();

        String queryString = uri.getRawQuery();
        if (queryString != null && queryString.length() > 0) {

            params = new ArrayList<>();
            scanParams(params, new Scanner(queryString));
        }

        return params;
    }

    private static String decode(String encoded) {
        try {
            return URLDecoder.decode(encoded, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String fillTemplate(String encodedTemplate, @NonNull Map<String, Object> params) {

        for (String key : params.keySet()) {
            encodedTemplate = encodedTemplate.replace("" + key + "]", params.get(key).toString());
        }

        return encodedTemplate;
    }

    public static HashMap<String, Object> parseQuery(URI uri) {

        HashMap<String, Object> result = new HashMap<String, Object>();
        List<QueryParam> params = getParams(uri);
        for (QueryParam p : params) {

            String key = decode(p.getName());
            Object value;

            String rawValue = p.getValue();
            if (rawValue != null) {
                if (rawValue.contains(listSeparator)) {
                    if (key.endsWith(arraySuffix)) {
                        key = key.substring(0, key.length() - arraySuffix.length());
                    }
                    ArrayList<String> list = new ArrayList<String>();
                    Object currentVal = result.get(key);
                    if (currentVal instanceof List) {
                        list.addAll((List<String>) currentVal);
                    } else if (currentVal != null) {
                        list.add((String) currentVal);
                    }
                    String[] parts = rawValue.split(listSeparator);
                    for (String s : parts) {
                        list.add(decode(s));
                    }
                    result.put(key, list);
                } else {

                    boolean forceList = false;
                    if (key.endsWith(arraySuffix)) {
                        key = key.substring(0, key.length() - arraySuffix.length());
                        forceList = true;
                    }

                    Object currentVal = result.get(key);
                    if (currentVal != null) { // Add value to list

                        if (currentVal instanceof List) {
                            ((List<String>) currentVal).add(decode(rawValue));
                        } else { // Create list with current value + new value
                            ArrayList<String> newList = new ArrayList<String>();
                            newList.add((String) currentVal);
                            newList.add(decode(rawValue));
                            result.put(key, newList);
                        }

                    } else { // No value yet: store a list if forced, otherwise the plain value
                        if (forceList) {
                            value = new ArrayList<String>();
                            ((List<String>) value).add(decode(rawValue));
                            result.put(key, value);
                        } else {
                            value = decode(rawValue);
                            result.put(key, value);
                        }

                    }
                }

            } else {
                value = "";
                result.put(key, value);
            }
        }

        return result;
    }


    private static void scanParams(List<QueryParam> params, Scanner scan) {
        scan.useDelimiter(pairSeparator);
        while (scan.hasNext()) {
            String[] nameValue = scan.next().split(valueSeparator, 2);
            if (nameValue.length == 0 || nameValue.length > 2)
                throw new IllegalArgumentException("bad parameter");

            String name = nameValue[0];
            String value = nameValue.length == 2 ? nameValue[1] : null;
            params.add(new QueryParam(name, value));
        }
    }

    public static class QueryParam implements Serializable {
        private String value;
        private String name;

        public QueryParam(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**

         * @param o The reference object with which to compare.

         * @return  {@code true} if this object is the same as the obj

         *          argument; {@code false} otherwise.

         */
        @Override
        public boolean equals(Object o) {
            if(this == o) {
                return true;
            }
            if(!(o instanceof QueryParam)) {
                return false;
            }

            QueryParam other = (QueryParam) o;
            if(name != null ?  !name.equals(other.name) : other.name != null)
                return false;
            return value != null ? value.equals(other.value) : other.value == null;
        }

        /**
         * Returns a hash code value for the object. This method is
         * supported for the benefit of hash tables such as those provided by
         * {@link HashMap}.

         * @return  a hash code value for this object.
         */
        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            return 31 * result + (value != null ? value.hashCode() : 0);
        }

        /**
         * Returns a string representation of the object. In general, the
         * {@code toString} method returns a string that
         * "textually represents" this object. The result should
         * be a concise but informative representation that is easy for a
         * person to read.
         * It is recommended that all subclasses override this method.
         * <p>
         * The {@code toString} method for class {@code Object}
         * returns a
         * string consisting of the name of the class of which the object
         * is an instance, the at-sign character `{@code @}', and
         * the unsigned hexadecimal representation of the hash code of the
         * object. In other words, this method returns a string equal to the
         * value of:
         * <blockquote>
         * <pre>
         * getClass().getName() + '@' + Integer.toHexString(hashCode())
         * </pre></blockquote>
         *
         * @return a string representation of the object.
         */
        @NonNull
        @Override
        public String toString() {
            return super.toString();
        }
    }
}
