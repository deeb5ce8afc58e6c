package com.alvotia.core;

public class DeviceInfo3 {
    private final String primaryValue;
    private final String secondaryValue;
    private final String tertiaryValue;

    private DeviceInfo3(Builder builder) {
        this.primaryValue = Builder.getPrimaryValue(builder);
        this.secondaryValue = Builder.getSecondaryValue(builder);
        this.tertiaryValue = Builder.getTertiaryValue(builder);
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    public String getTertiaryValue() {
        return tertiaryValue;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    /**

     * @param o the reference object with which to compare.

     * @return {@code true} if this object is the same as the obj

     * argument; {@code false} otherwise.

     */
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        DeviceInfo3 that = (DeviceInfo3) o;
        if(primaryValue != null ? !primaryValue.equals(that.primaryValue) : that.primaryValue != null)
            return false;
        if(secondaryValue != null ? !secondaryValue.equals(that.secondaryValue) : that.secondaryValue != null)
            return false;
        return tertiaryValue != null ? tertiaryValue.equals(that.tertiaryValue) : that.tertiaryValue == null;
    }

    @Override
    public int hashCode() {
        int result = primaryValue != null ? primaryValue.hashCode() : 0;
        result = 31 * result + (secondaryValue != null ? secondaryValue.hashCode() : 0);
        return 31 * result + (tertiaryValue != null ? tertiaryValue.hashCode() : 0);
    }

    /**

     * Returns a string representation of the object. In general, the

     * {@code toString} method returns a string that

     * "textually represents" this object. The result should

     * be a concise but informative representation that is easy for a

     * person to read.

     * It is recommended that all subclasses override this method.

     * <p>

     * The {@code toString} method for class {@code Object}

     * returns a string consisting of the name of the class of which the object

     * is an instance, the at-sign character '@', and

     * the unsigned hexadecimal representation of the hash code of the

     * object. In other words, this method returns a string equal to the

     * value of:

     * <blockquote>

     * <pre>

     * getClass().getName() + '@' + Integer.toHexString(hashCode())

     * </pre></blockquote>

     *

     * @return a string representation of the object.

     */
    @Override
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        private String secondaryValue;
        private String primaryValue;
        private String tertiaryValue;

        public Builder setPrimaryValue(String primaryValue) {
            this.primaryValue = primaryValue;
            return this;
        }

        public Builder setSecondaryValue(String secondaryValue) {
            this.secondaryValue = secondaryValue;
            return this;
        }

        public Builder setTertiaryValue(String tertiaryValue) {
            this.tertiaryValue = tertiaryValue;
            return this;
        }

        public DeviceInfo3 build() {
            return new DeviceInfo3(this);
        }

        public static String getPrimaryValue(Builder builder) {
            return builder.primaryValue;
        }

        public static String getSecondaryValue(Builder builder) {
            return builder.secondaryValue;
        }

        public static String getTertiaryValue(Builder builder) {
            return builder.tertiaryValue;
        }
    }
}
