package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class Report {
    private final int type;
    private final String token;
    private final JSONObject payload;
    private final int status;
    private final JSONObject details;
    private final int count;
    private final JSONObject metadata;
    private final String signature;

    private Report(ReportBuilder builder) {
        this.type = builder.type;
        this.token = builder.token;
        this.payload = builder.payload;
        this.status = builder.status;
        this.details = builder.details;
        this.count = builder.count;
        this.metadata = builder.metadata;
        this.signature = builder.signature;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public int getStatus() {
        return status;
    }

    public JSONObject getDetails() {
        return details;
    }

    public int getCount() {
        return count;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public static class ReportBuilder {
        private int type;
        private String token;
        private JSONObject payload;
        private int status;
        private JSONObject details;
        private int count;
        private JSONObject metadata;
        private String signature;

        public ReportBuilder() {
        }

        public ReportBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public ReportBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public ReportBuilder setPayload(JSONObject payload) {
            this.payload = payload;
            return this;
        }

        public ReportBuilder setStatus(int status) {
            this.status = status;
            return this;
        }

        public ReportBuilder setDetails(JSONObject details) {
            this.details = details;
            return this;
        }

        public ReportBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public ReportBuilder setMetadata(JSONObject metadata) {
            this.metadata = metadata;
            return this;
        }

        public ReportBuilder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        public Report build() {
            return new Report(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Report report = (Report) o;

        if (type != report.type) return false;
        if (status != report.status) return false;
        if (count != report.count) return false;
        if (token != null ? !token.equals(report.token) : report.token != null) return false;
        if (payload != null ? !payload.equals(report.payload) : report.payload != null)
            return false;
        if (details != null ? !details.equals(report.details) : report.details != null)
            return false;
        if (metadata != null ? !metadata.equals(report.metadata) : report.metadata != null)
            return false;
        return signature != null ? signature.equals(report.signature) : report.signature == null;
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + count;
        result = 31 * result + (metadata != null ? metadata.hashCode() : 0);
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        return result;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SessionScope {
        String PREVIOUS = "previous";
        String CURRENT = "current";
    }
}
