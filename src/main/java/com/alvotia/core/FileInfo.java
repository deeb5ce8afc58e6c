/*
 * Holds file metadata that can only be built through the nested builder, since the constructor is
 * private. Every field is a nullable reference and none is validated. equals and hashCode compare
 * all six fields, with null counting as equal to null.
 */
package com.alvotia.core;

public class FileInfo
        implements Event
{
    private Long sizeBytes;
    private String mimeType;
    private Boolean compressed;
    private LocationModel state;
    private String checksum;
    private String path;

    /**
     * Copies each builder field once, so later builder setter calls don't reach an instance that
     * was already built.
     */
    private FileInfo(FileInfoBuilder builder) {
        sizeBytes = FileInfoBuilder.getSizeBytes(builder);
        mimeType = FileInfoBuilder.getMimeType(builder);
        compressed = FileInfoBuilder.getCompressed(builder);
        state = FileInfoBuilder.getState(builder);
        path = FileInfoBuilder.getPath(builder);
        checksum = FileInfoBuilder.getChecksum(builder);
    }

    public String getChecksum() {
        return checksum;
    }

    public Boolean getCompressed() {
        return compressed;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Requires exactly the same class, so an instance of a subclass never equals a FileInfo.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        FileInfo fileInfo = (FileInfo) obj;

        // Each check treats two nulls as equal and a null against a non-null as different, and
        // otherwise falls back to the field's own equals.
        if (sizeBytes != null ? !sizeBytes.equals(fileInfo.sizeBytes) : fileInfo.sizeBytes != null) {
            return false;
        }
        if (mimeType != null ? !mimeType.equals(fileInfo.mimeType) : fileInfo.mimeType != null) {
            return false;
        }
        if (compressed != null ? !compressed.equals(fileInfo.compressed) : fileInfo.compressed != null) {
            return false;
        }
        if (state != null ? !state.equals(fileInfo.state) : fileInfo.state != null) {
            return false;
        }
        if (path != null ? !path.equals(fileInfo.path) : fileInfo.path != null) {
            return false;
        }
        return checksum != null ? checksum.equals(fileInfo.checksum) : fileInfo.checksum == null;
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: a field added there needs a term here in the same order.
        // Null fields add 0, and earlier fields are multiplied by 31 more times. For example, only
        // checksum set to "a" gives 97, while only sizeBytes set to 1L gives 31^5 = 28629151.
        int hash = sizeBytes != null ? sizeBytes.hashCode() : 0;
        hash = 31 * hash + (mimeType != null ? mimeType.hashCode() : 0);
        hash = 31 * hash + (compressed != null ? compressed.hashCode() : 0);
        hash = 31 * hash + (state != null ? state.hashCode() : 0);
        hash = 31 * hash + (path != null ? path.hashCode() : 0);
        hash = 31 * hash + (checksum != null ? checksum.hashCode() : 0);
        return hash;
    }

    /**
     * Mutable, unsynchronized builder. Any field left unset is null in the built FileInfo, and one
     * builder can build several equal instances.
     */
    public static class FileInfoBuilder {
        private Long sizeBytes;
        private String mimeType;
        private Boolean compressed;
        private LocationModel state;
        private String path;
        private String checksum;

        /**
         * These static getters let the FileInfo constructor read the builder's private fields.
         */
        public static String getMimeType(FileInfoBuilder builder) {
            return builder.mimeType;
        }

        public static Long getSizeBytes(FileInfoBuilder builder) {
            return builder.sizeBytes;
        }

        public static Boolean getCompressed(FileInfoBuilder builder) {
            return builder.compressed;
        }

        public static LocationModel getState(FileInfoBuilder builder) {
            return builder.state;
        }

        public static String getChecksum(FileInfoBuilder builder) {
            return builder.checksum;
        }

        public static String getPath(FileInfoBuilder builder) {
            return builder.path;
        }

        public FileInfoBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public FileInfoBuilder setState(LocationModel state) {
            this.state = state;
            return this;
        }

        public FileInfoBuilder setCompressed(Boolean compressed) {
            this.compressed = compressed;
            return this;
        }

        public FileInfoBuilder setSizeBytes(Long sizeBytes) {
            this.sizeBytes = sizeBytes;
            return this;
        }

        public FileInfoBuilder setChecksum(String checksum) {
            this.checksum = checksum;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values.
         */
        public FileInfo build() {
            return new FileInfo(this);
        }

        public FileInfoBuilder setPath(String path) {
            this.path = path;
            return this;
        }
    }

    public LocationModel getState() {
        return state;
    }

    public Long getSizeBytes() {
        return sizeBytes;
    }

    public String getPath() {
        return path;
    }
}
