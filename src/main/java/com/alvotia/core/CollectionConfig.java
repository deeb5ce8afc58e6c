package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.List;

public class CollectionConfig {

    private List<String> signals;
    private List<String> sources;
    private List<String> names;
    private List<String> values;
    private String label;
    private Integer version;
    private Integer flags;

    public List<String> getValues() {
        return values;
    }

    public List<String> getSources() {
        return sources;
    }

    public String getLabel() {
        return label;
    }

    public Integer getVersion() {
        return version;
    }

    public List<String> getSignals() {
        return signals;
    }

    public List<String> getNames() {
        return names;
    }

    private CollectionConfig(CollectionConfig.Builder builder) {
        this.signals = Builder.getSignals(builder);
        this.sources = Builder.getSources(builder);
        this.names = Builder.getNames(builder);
        this.values = Builder.getValues(builder);
        this.label = Builder.getLabel(builder);
        this.version = Builder.getVersion(builder);
        this.flags = Builder.getFlags(builder);
    }

    public Integer getFlags() {
        return flags;
    }


    public static class Builder {
        private List<String> signals;
        private List<String> sources;
        private List<String> names;
        private List<String> values;
        private String label;
        private Integer version;
        private Integer flags;

        public static List getSignals(Builder builder) {
            return builder.signals;
        }

        public static List getSources(Builder builder) {
            return builder.sources;
        }

        public static List getNames(Builder builder) {
            return builder.names;
        }

        public static List getValues(Builder builder) {
            return builder.values;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static Integer getVersion(Builder builder) {
            return builder.version;
        }

        public static Integer getFlags(Builder builder) {
            return builder.flags;
        }


        public CollectionConfig.Builder setFlags(Integer flags) {
            this.flags = flags;
            return this;
        }

        public CollectionConfig.Builder setSignals(List<String> signals) {
            this.signals = signals;
            return this;
        }
        public CollectionConfig.Builder setSources(List<String> sources) {
            this.sources = sources;
            return this;
        }
        public CollectionConfig.Builder setNames(List<String> names) {
            this.names = names;
            return this;
        }

        public CollectionConfig.Builder setValues(List<String> values) {
            this.values = values;
            return this;
        }

        public CollectionConfig.Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public CollectionConfig.Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public CollectionConfig build() {
            return new CollectionConfig(this);
        }


    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CollectionConfig that = (CollectionConfig) o;

        if (signals != null ? !signals.equals(that.signals) : that.signals != null) return false;
        if (sources != null ? !sources.equals(that.sources) : that.sources != null) return false;
        if (names != null ? !names.equals(that.names) : that.names != null) return false;
        if (values != null ? !values.equals(that.values) : that.values != null) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        return flags != null ? flags.equals(that.flags) : that.flags == null;
    }

    @Override
    public int hashCode() {
        int result = signals != null ? signals.hashCode() : 0;
        result = 31 * result + (sources != null ? sources.hashCode() : 0);
        result = 31 * result + (names != null ? names.hashCode() : 0);
        result = 31 * result + (values != null ? values.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (flags != null ? flags.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
