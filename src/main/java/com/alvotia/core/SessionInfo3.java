package com.alvotia.core;

import androidx.annotation.NonNull;

public class SessionInfo3 {
    private String label;
    private String token;
    private String region;
    private Integer majorVersion;
    private Integer minorVersion;
    private int level;

    private SessionInfo3(Builder builder) {
        label = Builder.getLabel(builder);
        level = Builder.getLevel(builder);
        token = Builder.getToken(builder);
        region = Builder.getRegion(builder);
        majorVersion = Builder.getMajorVersion(builder);
        minorVersion = Builder.getMinorVersion(builder);
    }

    public Integer getMajorVersion() {
        return majorVersion;
    }

    public String getLabel() {
        return label;
    }

    public Integer getMinorVersion() {
        return minorVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        SessionInfo3 that = (SessionInfo3) obj;

        if (level != that.level)
            return false;
        if (label != null ? !label.equals(that.label) : that.label != null)
            return false;
        if (token != null ? !token.equals(that.token) : that.token != null)
            return false;
        if (region != null ? !region.equals(that.region) : that.region != null)
            return false;
        if (majorVersion != null ? !majorVersion.equals(that.majorVersion) : that.majorVersion != null)
            return false;
        return minorVersion != null ? minorVersion.equals(that.minorVersion) : that.minorVersion == null;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + level;
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (majorVersion != null ? majorVersion.hashCode() : 0);
        result = 31 * result + (minorVersion != null ? minorVersion.hashCode() : 0);
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getRegion() {
        return region;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public int getLevel() {
        return level;
    }

    public static class Builder {
        private String label;
        private String token;
        private String region;
        private Integer majorVersion;
        private Integer minorVersion;
        private int level;

        public static int getLevel(Builder builder) {
            return builder.level;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static String getRegion(Builder builder) {
            return builder.region;
        }

        public static Integer getMajorVersion(Builder builder) {
            return builder.majorVersion;
        }

        public static Integer getMinorVersion(Builder builder) {
            return builder.minorVersion;
        }

        public Builder setMinorVersion(Integer minorVersion) {
            this.minorVersion = minorVersion;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setMajorVersion(Integer majorVersion) {
            this.majorVersion = majorVersion;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public SessionInfo3 build() {
            return new SessionInfo3(this);
        }
    }
}
