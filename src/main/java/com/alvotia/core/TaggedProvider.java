/*
 * Pairs a CallbackHolder of GeofenceEvent with a kind flag: 0 from fromPrimary and 1 from
 * fromSecondary. The constructor is private, so these two factories are the only way to create
 * one, and kind is always 0 or 1.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TaggedProvider implements Plugin {

    private final CallbackHolder<GeofenceEvent> source;

    private final int kind;

    private TaggedProvider(final CallbackHolder<GeofenceEvent> source, final int kind) {
        this.source = source;
        this.kind = kind;
    }

    public static TaggedProvider fromPrimary(final CallbackHolder<GeofenceEvent> source){
        return new TaggedProvider(source, 0);
    }

    public static TaggedProvider fromSecondary(final CallbackHolder<GeofenceEvent> source){
        return new TaggedProvider(source, 1);
    }

    public int getKind(){
        return kind;
    }

    public CallbackHolder<GeofenceEvent> getSource() {
        return source;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final TaggedProvider that = (TaggedProvider) o;

        // The same source wrapped by both factories gives two unequal providers.
        if (kind != that.kind) return false;
        return source != null ? source.equals(that.source) : that.source == null;
    }

    @Override
    public int hashCode() {
        int result = source != null ? source.hashCode() : 0;
        result = 31 * result + kind;
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default text, not the source or the kind.
        return super.toString();
    }
}
