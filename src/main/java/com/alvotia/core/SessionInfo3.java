package com.alvotia.core;

import androidx.annotation.NonNull;

public class SessionInfo3 {
    private String label;
    private String token;
    private String region;
    private Integer majorVersion;
    private Integer minorVersion;
    private int level;

    private SessionInfo3(Builder y) {
        label = Builder.getLabel(y);
        level = Builder.getLevel(y);
        token = Builder.getToken(y);
        region = Builder.getRegion(y);
        majorVersion = Builder.getMajorVersion(y);
        minorVersion = Builder.getMinorVersion(y);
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

        SessionInfo3 y = (SessionInfo3) obj;

        if (level != y.level)
            return false;
        if (label != null ? !label.equals(y.label) : y.label != null)
            return false;
        if (token != null ? !token.equals(y.token) : y.token != null)
            return false;
        if (region != null ? !region.equals(y.region) : y.region != null)
            return false;
        if (majorVersion != null ? !majorVersion.equals(y.majorVersion) : y.majorVersion != null)
            return false;
        return minorVersion != null ? minorVersion.equals(y.minorVersion) : y.minorVersion == null;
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

        public static int getLevel(Builder y) {
            return y.level;
        }

        public static String getLabel(Builder y) {
            return y.label;
        }

        public static String getToken(Builder y) {
            return y.token;
        }

        public static String getRegion(Builder y) {
            return y.region;
        }

        public static Integer getMajorVersion(Builder y) {
            return y.majorVersion;
        }

        public static Integer getMinorVersion(Builder y) {
            return y.minorVersion;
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
