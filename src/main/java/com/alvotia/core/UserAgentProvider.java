package com.alvotia.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;

/**
 * Utility class to fetch and cache the default user agent on this device.
 */
@SuppressWarnings("unused")
public final class UserAgentProvider {
    private static String userAgent;

    private UserAgentProvider() {}

    public synchronized static String getUserAgent(final Context context) {
        if (UserAgentProvider.userAgent == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                UserAgentProvider.userAgent = WebViewUserAgent.getDefaultUserAgent(context);
            } else {
                try {
                    final Constructor<WebSettings> constructor = WebSettings.class
                            .getDeclaredConstructor(Context.class, WebView.class);
                    constructor.setAccessible(true);
                    try {
                        final WebSettings settings = constructor.newInstance(context, null);
                        UserAgentProvider.userAgent = settings.getUserAgentString();
                    } finally {
                        constructor.setAccessible(false);
                    }
                } catch (Exception e) {
                    // get it from a WebView object
                    final BlockingFlag<Boolean> flag = new BlockingFlag<Boolean>(true);

                    Dispatcher.getInstance().dispatch(ExecutorType.getSyncExecutor()).submit(new VoidTask() {

                        @Override
                        public void execute() {
                            WebView webView = new WebView(context);
                            UserAgentProvider.setUserAgent(webView.getSettings().getUserAgentString());
                            webView.destroy();
                            synchronized (flag) {
                                flag.setValue(false);
                                flag.notifyAll();
                            }
                        }
                    }).await();

                    synchronized (flag) {
                        while (flag.getValue()) {
                            try {
                                flag.wait();
                            } catch (InterruptedException e1) {
                                // Do nothing
                            }

                        }
                    }
                }
            }
        }
        return UserAgentProvider.userAgent;
    }

    public static String setUserAgent(String userAgent) {
        UserAgentProvider.userAgent = userAgent;
        return userAgent;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static class WebViewUserAgent {
        public static String userAgent;

        public static String getDefaultUserAgent(Context context) {
            if (userAgent == null) {
                userAgent = WebSettings.getDefaultUserAgent(context);
            }
            return userAgent;
        }
    }
}
