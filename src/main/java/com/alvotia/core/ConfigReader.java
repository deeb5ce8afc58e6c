package com.alvotia.core;

public class ConfigReader {
    // Reads a static String field of the configured class by reflection
    private String readConstant(String key) {
        try {
            return (String) Class.forName(ConfigKeys3.CLASS_NAME)
                    .getField(key)
                    .get(null);
        }
        catch (Throwable ignore) {
            return null;
        }
    }

    public String getSdkKey() {
        return readConstant(ConfigKeys3.SDK_KEY);
    }

    public String getApiKey() {
        return readConstant(ConfigKeys3.API_KEY);
    }

    public String getAppKey() {
        return readConstant(ConfigKeys3.APP_KEY);
    }

    public String getWebKey() {
        return readConstant(ConfigKeys3.WEB_KEY);
    }

    public String getUrlKey() {
        return readConstant(ConfigKeys3.URL_KEY);
    }

    public String getTokenKey() {
        return readConstant(ConfigKeys3.TOKEN_KEY);
    }

    public String getUserIdKey() {
        return readConstant(ConfigKeys3.USER_ID_KEY);
    }

    public String getSecretKey() {
        return readConstant(ConfigKeys3.SECRET_KEY);
    }

    public String getProfileKey() {
        return readConstant(ConfigKeys3.PROFILE_KEY);
    }

    public String getTagKey() {
        return readConstant(ConfigKeys3.TAG_KEY);
    }
}
