/*
 * Holds an immutable version, name and token, which can only be built through the nested Builder.
 * Equality and hashing compare all three fields and treat two nulls as equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ProfileInfo {
    private final Integer version;
    private final String name;
    private final String token;

    /**
     * The private constructor leaves Builder.build as the only way to create one, and each field
     * copies the builder's value at that moment.
     */
    private ProfileInfo(Builder builder) {
        version = Builder.getVersion(builder);
        name = Builder.getName(builder);
        token = Builder.getToken(builder);
    }

    public Integer getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileInfo profile = (ProfileInfo) o;

        // A null field on one side equals only a null on the other; otherwise equals on the
        // wrapped value decides.
        if (version != null ? !version.equals(profile.version) : profile.version != null) {
            return false;
        }
        if (name != null ? !name.equals(profile.name) : profile.name != null) return false;
        return token != null ? token.equals(profile.token) : profile.token == null;
    }

    /**
     * Null fields count as 0 in the base-31 fold, so objects that are equal get the same hash.
     */
    @Override public int hashCode() {
        int result = version != null ? version.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    /**
     * Returns Object's class-and-hash text, not the field values.
     */
    @Override @NonNull public String toString() {
        return super.toString();
    }

    /**
     * Setters return the builder for chaining. Fields left unset stay null, and later changes to
     * the builder do not affect instances already built.
     */
    @SuppressWarnings({"unused", "UnusedReturnValue"}) public static class Builder {
        private Integer version;
        private String name;
        private String token;

        public static Integer getVersion(Builder builder) {
            return builder.version;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public ProfileInfo build() {
            return new ProfileInfo(this);
        }
    }
}
