package com.google.android.gms.internal.ads;

/** Hands its items to b once: d is set when they have been delivered. */
public final class d90 {
    public Object a;
    public Sink b;
    public Object c;
    public boolean d;

    /** Takes the items and their callback. */
    public interface Sink {
        void c(Object items, Object callback);
    }
}
