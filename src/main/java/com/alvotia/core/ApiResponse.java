package com.alvotia.core;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;

public class ApiResponse {
    private static final String TAG = LogTags.classTag(ApiResponse.class);
    private BaseException error;
    private ResponseBody body;
    private int statusCode;
    private String bodyText;
    private String contentType;

    public ApiResponse(@Nullable ResponseBody body) {
        this.body = body != null ? body : new ResponseBody();
        this.statusCode = 200;
    }

    public ApiResponse(BaseException error) {
        this.error = error;
        this.body = new ResponseBody();
    }

    public BaseException getError() {
        return error;
    }

    public byte[] getBodyBytes() {
        return  body.getBytes();
    }

    public int getStatusCode() {
        return statusCode;
    }

    private String readBodyAsString() throws UnsupportedEncodingException {
        return new String(getBodyBytes(), "UTF-8");
    }

    public String getBodyText() {
        return bodyText;
    }

    public int getBodySize() {
        return body != null ? body.getSize() : 0;
    }

    public boolean hasBody() {
        return body != null && body.hasContent();
    }

    private boolean hasError() {
        return error != null;
    }

    private boolean isTextContent() {
        return contentType != null &&
                (contentType.contains("application/json")
                        || contentType.contains("text/plain"));
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getContentType() {
        return contentType;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setError(BaseException error) {
        this.error = error;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isUnauthorized() {
        return (this.statusCode == 401) || (this.error instanceof ValidationException);
    }

    public boolean isSuccess() {
        return this.error == null && (this.statusCode >= 200 && this.statusCode <= 299);
    }

    public void logResponse() {
        if (hasError())
            Log.w(TAG, "Request error: " + BaseException.describe(getError()));
        else if (isTextContent()) {
            try {
                Log.d(TAG, "Response: " + readBodyAsString());
            } catch (UnsupportedEncodingException e) {
            }
        }
    }
}
