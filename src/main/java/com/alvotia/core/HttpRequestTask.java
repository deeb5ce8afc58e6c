/*
 * Runs one HTTP request over HttpURLConnection and turns the outcome into a HeaderedResponse.
 * createResponse first tries the request policy's ByteCache; on a miss it opens a connection and
 * sends headers and payload. readResponse then reads the status and headers, and readBody picks
 * the success or error stream for readStream. Successful bodies are written back to the cache
 * unless Cache-Control forbids it, any Throwable becomes an error response, and isCanceled is
 * checked between stages so a canceled task yields null.
 */
package com.alvotia.core;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

public class HttpRequestTask extends BaseRequest2 {

    private static final String TAG = LogTags.tag(HttpRequestTask.class.getSimpleName());
    /**
     * Used for both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MS = 15000;

    private final ConnectionListener listener;
    /**
     * Assigned only when createResponse opens a connection; it stays null on cache hits, which is
     * why onComplete checks it before disconnecting.
     */
    private HttpURLConnection connection;

    public HttpRequestTask(RequestConfig request, ConfigA c, ConnectionListener listener) {
        super(request, c);
        this.listener = listener;
    }

    /**
     * The body is read last because readBody needs isSuccess, which depends on the status code
     * read just before it.
     */
    private HeaderedResponse readResponse(HttpURLConnection conn) throws IOException {
        HeaderedResponse response = new HeaderedResponse((ResponseBody) null);
        response.setHeaders(conn.getHeaderFields());
        String contentType = conn.getContentType();
        if (contentType != null) {
            // Drops any parameters after the first semicolon, e.g. "application/json;
            // charset=utf-8" becomes "application/json".
            String cleanContentType = contentType.split(";")[0].trim();
            response.setContentType(cleanContentType);
        }
        try {
            response.setStatusCode(conn.getResponseCode());
            response.setBodyText(conn.getResponseMessage());
        } catch (IOException e) {
            // A missing authentication challenge is reported as 401 Unauthorized
            String errorMessage = e.getMessage();
            // This message is turned into status 401 with text "Unauthorized" and reading
            // continues; any other IOException propagates to the catch in createResponse.
            if (errorMessage != null && errorMessage.contains("No authentication challenges")) {
                response.setStatusCode(401);
                response.setBodyText("Unauthorized");
            } else {
                throw e;
            }
        }
        response.setBody(readBody(response, conn));
        return response;
    }

    private ResponseBody readBody(HeaderedResponse rawResponse, HttpURLConnection conn) throws IOException {
        // For a failed status the body comes from the error stream, which may be null; readStream
        // then returns an empty ResponseBody.
        InputStream inputStream = rawResponse.isSuccess()
                ? conn.getInputStream()
                : conn.getErrorStream();
        return readStream(inputStream);
    }

    private ResponseBody readStream(InputStream in) throws IOException {
        ResponseBody response = new ResponseBody();
        if (in != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                int len;
                byte[] buffer = new byte[IoUtils.BUFFER_SIZE];
                // Cancellation stops the copy between reads, so a canceled task can hold a partial
                // body; createResponse discards it by returning null.
                while (!this.isCanceled() && -1 != (len = in.read(buffer))) {
                    baos.write(buffer, 0, len);
                }
                byte[] bytes = baos.toByteArray();
                response.setBytes(bytes);
                response.setLength(bytes.length);
            } finally {
                in.close();
            }
        }
        return response;
    }

    private void cacheResponse(HttpURLConnection conn, byte[] responseBytes) {
        String cacheControl = conn.getHeaderField("Cache-Control");

        if (cacheControl != null) {
            // Lowercasing with Locale.US makes the check case-insensitive, so "No-Store" also
            // skips caching.
            final String lowerCaseCacheControl = cacheControl.toLowerCase(Locale.US);

            // No caching if Cache-Control header contains "no-cache" or "no-store"
            if (lowerCaseCacheControl.contains("no-cache") || lowerCaseCacheControl.contains("no-store")) {
                return;
            }
        }

        if (SdkConfig2.isTestMode()) {
            Log.d(TAG, "Caching response for url " + request.getUrl());
        }

        // Stores the bytes under the policy's message as the key, the same key that
        // getCachedResponse looks up.
        request.getPolicy().getPayload().write(request.getPolicy().getMessage(), responseBytes);
    }

    private HeaderedResponse getCachedResponse() {
        SdkStatus cachePolicy = request.getPolicy();
        ByteCache cache = cachePolicy.getPayload();
        // Returns null on a miss, which sends createResponse to the network.
        if (cache.contains(cachePolicy.getMessage())) {
            final byte[] bytes = cache.readBytes(cachePolicy.getMessage());

            if (SdkConfig2.isTestMode()) {
                Log.d(TAG, "Request at " + request.getUrl() + " finished with cached value");
            }

            // The cached response carries only a body; no status code or headers are set here.
            final ResponseBody rawBody = new ResponseBody(bytes, 0, true);
            return new HeaderedResponse(rawBody);
        }

        return null;
    }

    @Override
    public ApiResponse createResponse() {
        BaseException error;
        HeaderedResponse result;
        HeaderedResponse cachedResult = null;
        try {
            // Returning inside the try still runs the finally block, so onComplete runs, but state
            // is not set to FINISHED on these early returns.
            if (isCanceled()) {
                return null;
            }

            // Only requests with the default policy read from the cache; writing back depends on
            // isPolicyEnabled instead.
            if (request.hasDefaultPolicy()) {
                cachedResult = getCachedResponse();
            }

            if (null != cachedResult) {
                result = cachedResult;
            } else {
                String url = request.getUrl();

                // The listener is notified before the URL is parsed, so onConnecting fires even
                // when a malformed URL makes the request fail.
                if (listener != null) {
                    listener.onConnecting();
                }

                String method = request.getMethod();

                {
                    URL parsedUrl = new URL(url);

                    this.connection = (HttpURLConnection) parsedUrl.openConnection();
                }

                connection.setReadTimeout(TIMEOUT_MS);
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setInstanceFollowRedirects(true);
                connection.setRequestMethod(method);

                for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }

                final byte[] payloadBytes = request.getPayload();
                if (payloadBytes != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(payloadBytes);
                }

                if (SdkConfig2.isTestMode()) {
                    logRequest();
                }

                // The timer starts after the payload is written, so the logged time covers
                // connecting and reading the response.
                ElapsedTimer timer = new ElapsedTimer();

                if (isCanceled()) {
                    return null;
                }

                connection.connect();

                if (isCanceled()) {
                    return null;
                }

                result = readResponse(connection);

                if (isCanceled()) {
                    return null;
                }

                // A failed status still returns a response, with an error attached; only
                // successful responses are considered for caching.
                if (!result.isSuccess()) {
                    result.setError(responseError(url, result));
                } else if (request.isPolicyEnabled()) {
                    cacheResponse(connection, result.getBodyBytes());
                }

                if (SdkConfig2.isTestMode()) {
                    Log.d(TAG, "Request at " + request.getUrl() + " finished in " + timer.getElapsedMillis() + " milliseconds.");
                    result.logResponse();
                }
            }
        } catch (Throwable t) {
            // Any Throwable, including runtime errors, becomes an error response instead of
            // leaving the method.
            error = exceptionError(request.getUrl(), t);
            result = new HeaderedResponse(error);

            if (SdkConfig2.isTestMode()) {
                LogTags.debugAndStore(request.getContext(), TAG, "Request failed: " + error.getMessage());
            }
        } finally {
            onComplete();
        }

        state = TaskState.FINISHED;
        // If a cancel arrives after the request has finished, the caller still gets null.
        return (isCanceled() ? null : result);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The connection is null when the result came from the cache or the task stopped before
        // opening one.
        if (connection != null) {
            connection.disconnect();
        }
    }
}
