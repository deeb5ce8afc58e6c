package com.alvotia.core;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest2 {

    private static final String TAG = LogTags.tag(BaseRequest2.class.getSimpleName());

    public final RequestConfig request;

    public TaskState state;

    private final ErrorParser parser;

    public BaseRequest2(RequestConfig request, ErrorParser parser) {
        this.request = request;
        state = TaskState.INACTIVE;
        this.parser = parser;
    }

    private BaseException buildError(String baseUrl, ApiResponse response, Throwable error) {
        if (response != null) {
            if (response.isUnauthorized()) {
                return new ValidationException("Unauthorized: " + response.getStatusCode());
            }

            if (parser != null) {
                try {
                    JSONObject json = this.parseJsonBody(response);
                    if (json != null) {
                        BaseException ev = this.parser.parse(json);
                        if (ev != null) {
                            return ev;
                        }
                    }
                } catch (JSONException | IOException e) {
                    return new UrlException(e, baseUrl);
                }
            }

            return new UrlException(response.getBodyText(), response.getStatusCode(), baseUrl);
        } else if (error != null) {
            if (!(error instanceof ConnectTimeoutException) &&
                    !(error instanceof SocketTimeoutException)) {
                if (error instanceof TransportException) {
                    return (BaseException) error;
                } else {
                    return error instanceof IOException ?
                            new UrlException(
                                    BaseException.describe(error) + " at url " + baseUrl, error) :
                            new WrappedException(BaseException.describe(error), error);
                }
            } else {
                return new RequestTimeoutException(BaseException.describe(error), baseUrl, error);
            }
        } else {
            return new UrlException("An unexpected flow occurred. No HttpResponse nor error was " +
                    "received");
        }
    }

    private JSONObject parseJsonBody(ApiResponse response) throws
            UnsupportedEncodingException, JSONException {
        if (response.getBodyBytes() != null && response.getBodyBytes().length != 0) {
            String contentType = response.getContentType();
            if (contentType != null && contentType.contains("application/json")) {
                String textBody = new String(response.getBodyBytes(), "UTF-8");
                return new JSONObject(textBody);
            }
        }
        return null;
    }

    public boolean isCanceled() {
        return this.state == TaskState.CANCELED;
    }

    public BaseException responseError(String path, ApiResponse response) {
        return this.buildError(path, response, null);
    }

    public BaseException exceptionError(String path, Throwable error) {
        return this.buildError(path, null, error);
    }

    public void cancel() {
        this.state = TaskState.CANCELED;
    }

    public void onComplete() {

    }

    public boolean isFinished() {
        return this.state == TaskState.FINISHED;
    }

    public abstract ApiResponse createResponse();

    public void notifyCallback() {
        if (this.request.getPolicy().isEnabled()) {
            this.request.getPolicy().getListener().onResult(this.request.getPolicy().getData());
        }

    }

    public void logRequest() throws UnsupportedEncodingException {
        Log.d(TAG, "Request " + this.request.getMethod() + "" + this.request.getUrl());
        Log.d(TAG, "Request Headers: " + this.request.getHeaders().keySet());
        if (this.request.getPayload() != null) {
            Log.d(TAG, "Request Body: Size: " + this.request.getPayload().length + (this.request.isJsonPayload() ? "bytes, Content:  " + this.request.getPayloadText() : ""));
        }

    }
}
