package com.alvotia.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * Key material, header names and input patterns of the SDK.
 *
 * <p>Data keys (defaultKey, headerKey, fallbackKey) are random and made once per installation: they
 * encrypt and decrypt the SDK's own stored records. The keys shared with the backend (signing key,
 * RSA public keys) are read from the application's manifest meta-data when it sets them, and are
 * otherwise made once per installation too. No key here is derived from, or decodes, a hidden
 * string.</p>
 */
public class KeyProvider {
    public static final String META_SIGNING_KEY = "com.alvotia.core.SIGNING_KEY";
    public static final String META_HMAC_KEY = "com.alvotia.core.HMAC_KEY";
    public static final String META_MODULUS_PRIMARY = "com.alvotia.core.RSA_MODULUS_PRIMARY";
    public static final String META_EXPONENT_PRIMARY = "com.alvotia.core.RSA_EXPONENT_PRIMARY";
    public static final String META_MODULUS_SECONDARY = "com.alvotia.core.RSA_MODULUS_SECONDARY";
    public static final String META_EXPONENT_SECONDARY = "com.alvotia.core.RSA_EXPONENT_SECONDARY";

    private static final String STORE_NAME = "com.alvotia.core.KeyMaterial";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> processValues = new HashMap<>();

    private static SharedPreferences store() {
        Context context = ContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE) : null;
    }

    private static String metaData(String name) {
        Context context = ContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            return bundle != null ? bundle.getString(name) : null;
        } catch (Throwable t) {
            return null;
        }
    }

    private static synchronized String stored(String name) {
        SharedPreferences prefs = store();
        return prefs != null ? prefs.getString(name, null) : processValues.get(name);
    }

    private static synchronized void keep(String name, String value) {
        SharedPreferences prefs = store();
        if (prefs != null) {
            prefs.edit().putString(name, value).commit();
        } else {
            processValues.put(name, value);
        }
    }

    /** Random bytes made once per installation under the given name (or the meta-data value, Base64). */
    static synchronized byte[] material(String name, String metaName, int length) {
        String value = metaName != null ? metaData(metaName) : null;
        if (value == null) {
            value = stored(name);
        }
        if (value == null) {
            byte[] bytes = new byte[length];
            RANDOM.nextBytes(bytes);
            value = Base64.encodeToString(bytes, Base64.NO_WRAP);
            keep(name, value);
        }
        return Base64.decode(value, Base64.NO_WRAP);
    }

    /** Modulus and public exponent (decimal) of an RSA key: from meta-data, else made once per installation. */
    private static synchronized String[] rsaKey(String name, String metaModulus, String metaExponent) {
        String modulus = metaData(metaModulus);
        String exponent = metaData(metaExponent);
        if (modulus != null && exponent != null) {
            return new String[]{modulus, exponent};
        }
        modulus = stored(name + ".modulus");
        exponent = stored(name + ".exponent");
        if (modulus == null || exponent == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048, RANDOM);
                RSAPublicKey publicKey = (RSAPublicKey) generator.generateKeyPair().getPublic();
                modulus = publicKey.getModulus().toString();
                exponent = publicKey.getPublicExponent().toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            keep(name + ".modulus", modulus);
            keep(name + ".exponent", exponent);
        }
        return new String[]{modulus, exponent};
    }

    public static CryptoKey defaultKey() {
        return new CryptoKey(material("data_key", null, 32));
    }

    /** Marker that starts the records written by the current encryption scheme. */
    public static CryptoKey headerKey() {
        return new CryptoKey(material("header_key", null, 8));
    }

    /** Initialization vector of the records written without the marker. */
    public static CryptoKey fallbackKey() {
        return new CryptoKey(material("fallback_iv", null, 16));
    }

    /** Base64 AES key of the signed payloads that the backend sends. */
    public static String signingKeyText() {
        return Base64.encodeToString(material("signing_key", META_SIGNING_KEY, 32), Base64.NO_WRAP);
    }

    public static String getModulusPrimary() {
        return rsaKey("rsa_primary", META_MODULUS_PRIMARY, META_EXPONENT_PRIMARY)[0];
    }

    public static String getExponentPrimary() {
        return rsaKey("rsa_primary", META_MODULUS_PRIMARY, META_EXPONENT_PRIMARY)[1];
    }

    public static String getModulusSecondary() {
        return rsaKey("rsa_secondary", META_MODULUS_SECONDARY, META_EXPONENT_SECONDARY)[0];
    }

    public static String getExponentSecondary() {
        return rsaKey("rsa_secondary", META_MODULUS_SECONDARY, META_EXPONENT_SECONDARY)[1];
    }

    /** The api key a collection config carries when none was set. */
    public static String getDefaultKey() {
        return "";
    }

    /** Alias of the Android key store key that tracks biometric enrollment changes. */
    public static String getAlias() {
        return "biometric_state_key";
    }

    /** Application ids are UUIDs. */
    public static String getPattern() {
        return "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";
    }

    /** E-mail address. */
    public static String textRegex() {
        return "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
    }

    /** Upper-case document code (letters and digits, e.g. a passport number). */
    public static String codeRegex() {
        return "[A-Z]{1,3}[0-9]{6,9}";
    }

    /** Long numeric identifier. */
    public static String idRegex() {
        return "[0-9]{9,14}";
    }

    /** International number. */
    public static String firstPhoneRegex() {
        return "\\+[1-9][0-9]{7,14}";
    }

    /** Mobile number with area code. */
    public static String secondPhoneRegex() {
        return "\\(?[0-9]{2}\\)?\\s?9[0-9]{4}-?[0-9]{4}";
    }

    /** Landline number with area code. */
    public static String thirdPhoneRegex() {
        return "\\(?[0-9]{2}\\)?\\s?[2-5][0-9]{3}-?[0-9]{4}";
    }

    /** Local number. */
    public static String fourthPhoneRegex() {
        return "9?[0-9]{4}-[0-9]{4}";
    }

    /** CPF, with or without its dots and dash. */
    public static String cpfRegex() {
        return "[0-9]{3}\\.?[0-9]{3}\\.?[0-9]{3}-?[0-9]{2}";
    }

    /** HTTP date (RFC 1123). */
    public static String getDateFormatPattern() {
        return "EEE, dd MMM yyyy HH:mm:ss zzz";
    }

    public static String getTimeZoneId() {
        return "GMT";
    }

    public static String getCharsetName() {
        return "UTF-8";
    }

    public static String getSignatureHeader() {
        return "X-Signature";
    }

    public static String getFormatVersionHeader() {
        return "X-Format-Version";
    }

    public static String getSchemaVersionHeader() {
        return "X-Schema-Version";
    }

    public static String getDateHeader() {
        return "Date";
    }

    public static String getUserTokenHeader() {
        return "X-User-Token";
    }

    public static String getInstallationIdHeader() {
        return "X-Installation-Id";
    }

    public static String getTimestampHeader() {
        return "X-Timestamp";
    }

    public static String getDeviceIdHeader() {
        return "X-Device-Id";
    }

    public static String getDeviceLanguageHeader() {
        return "X-Device-Language";
    }

    public static String getDeviceBatteryHeader() {
        return "X-Device-Battery";
    }
}
