package com.alvotia.core;

import android.util.Log;

import java.util.List;
import java.util.Map;

public class HeaderedResponse extends ApiResponse {

    private static final String TAG = LogTags.classTag(HeaderedResponse.class);

    private Map<String, List<String>> headers;

    public HeaderedResponse(BaseException error) {
        super(error);
    }

    public HeaderedResponse(ResponseBody bodyBytes) {
        super(bodyBytes);
    }

    public HeaderedResponse(byte[] responseBytes) {
        this(new ResponseBody(responseBytes));
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public void logResponse() {
        if (!SdkChecks.isNullOrEmptyMap(getHeaders())) {
            Log.d(TAG, "Response headers: " + getHeaders());
        }
        super.logResponse();
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
