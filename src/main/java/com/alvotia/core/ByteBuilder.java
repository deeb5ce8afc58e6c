/*
 * Abstract byte serializer: toBytes allocates size() bytes and has the subclass write them from
 * offset zero.
 */
package com.alvotia.core;

public abstract class ByteBuilder {
    public abstract int size();

    public abstract int getOffset();

    public abstract void writeTo(byte[] bytes, int offset);

    public byte[] toBytes() {
        byte[] bytes = new byte[size()];
        writeTo(bytes, 0);
        return bytes;
    }
}
