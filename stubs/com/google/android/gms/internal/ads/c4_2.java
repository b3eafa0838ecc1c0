package com.google.android.gms.internal.ads;

/** LRU garbage collection parameters: a percentile to collect, b byte threshold (-1 disables), c maximum to collect. */
public final class c4_2 {
    public final float a;
    public final long b;
    public final int c;

    public c4_2(float a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
