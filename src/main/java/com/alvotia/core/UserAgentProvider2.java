/*
 * Supplies a UserAgentInfo made of a user-agent string and the Wi-Fi sleep policy setting. Both
 * are read on each getUserAgentInfo call, through the application context that the constructor
 * stores in ContextHolder.
 */
package com.alvotia.core;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UserAgentProvider2 implements InfoSource {
    private static final String HTTP_AGENT_PROPERTY = "http.agent";
    public static final String TAG = LogTags.classTag(UserAgentProvider2.class);

    public UserAgentProvider2(Context context){
        ContextHolder.init(context);
    }

    /**
     * Joins the WebView default user agent, an underscore and the http.agent system property. If
     * that property is unset, string concatenation makes the text end in "_null". Any exception
     * yields null.
     */
    private String buildUserAgent() {
        String userAgent = null;
        try {
            String httpAgent = System.getProperty(HTTP_AGENT_PROPERTY);
            String webUserAgent;
            if (SdkChecks.isApi17OrAbove()) {
                webUserAgent = WebSettings.getDefaultUserAgent(ContextHolder.getAppContext())
                        + "_";
            } else {
                WebView webView = new WebView(ContextHolder.getAppContext());
                webUserAgent =  webView.getSettings().getUserAgentString()
                        + "_";
            }

            userAgent = webUserAgent + httpAgent;
        } catch (Exception e) {
            // no user agent available
        }

        return userAgent;
    }

    /**
     * Returns null outside API 17 to 29 or when the read throws; otherwise it returns the raw
     * Settings.Global value.
     */
    private String readWifiSleepPolicy() {
        try {
            // Not read from API 30 on.
            if (!SdkChecks.isApi17OrAbove() || SdkChecks.isApi30OrAbove()) {
                // Settings.Global was introduced in Jellybean MR1.
                return null;
            }

            ContentResolver cr = ContextHolder.getAppContext().getContentResolver();
            return Settings.Global.getString(cr, Settings.Global.WIFI_SLEEP_POLICY);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public UserAgentInfo getUserAgentInfo() {
        String userAgent = buildUserAgent();
        return new UserAgentInfo(userAgent, readWifiSleepPolicy());
    }
}
