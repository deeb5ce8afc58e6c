/*
 * Exception that records the url involved alongside its message. Constructors that take a url add
 * it to the message, and one that wraps another UrlException inherits that exception's url.
 */
package com.alvotia.core;

import android.util.Log;

import java.net.URI;

public class UrlException extends BaseException {
	private static final String TAG = UrlException.class.getSimpleName();

	private static final long VERSION_UID = -610463004549476026L;
	private String url;

	public UrlException() {
		super();
	}

	public UrlException(String message) {
		super(message);
	}

	public UrlException(String s, String url, Throwable cause) {
		super(s + " at url " + url, cause);
		this.url = url;
	}

	public UrlException(String message, int code, String url) {
		super(buildMessageWithCode(message, code, url));
		this.url = url;
	}

	private static String buildMessageWithCode(String message, int code, String url) {
		if (!SdkChecks.isNullOrEmpty(url)) {
			try {
				URI uri = new URI(url);
				// The message is the code, then the message, then the url as the URI prints it.
				// For example, code 404 and message "Not Found" give "404 Not Found from url "
				// followed by the url. A url that fails to parse is left out.
				return code + " " + message + " from url " + uri.toString();
			} catch (Exception e) {
				//ignore
			}
		}
		return code + " " + message;
	}

	public UrlException(Exception e, String url) {
		super(buildMessage(e, url), e);
		this.url = url;
	}

	private static String buildMessage(Exception e, String url) {
		if (!SdkChecks.isNullOrEmpty(url)) {
			try {
				URI uri = new URI(url);
				// In test mode, a url that cannot be parsed is logged. The message then falls back
				// to the exception description alone.
				return BaseException.describe(e) + " from url " + uri.toString();
			} catch (Exception ex) {
				if (SdkConfig2.isTestMode())
					Log.w(TAG, ex);
			}
		}
		return BaseException.describe(e);
	}

	public UrlException(String message, Throwable e) {
		super(message, e);
		if (e instanceof UrlException) {
			// Only a wrapped UrlException supplies a url. With any other cause, url stays null.
			this.url = ((UrlException) e).getUrl();
		}
	}

	public String getUrl() {
		return this.url;
	}

}
