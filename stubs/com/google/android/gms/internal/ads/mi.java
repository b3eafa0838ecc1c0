package com.google.android.gms.internal.ads;

/** A flag with its default value. */
public final class mi {
    public final Object a;

    public mi(Object defaultValue) {
        this.a = defaultValue;
    }
}
