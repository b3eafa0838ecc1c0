package com.google.android.gms.internal.ads;

/** The extension registry: b is the empty one. */
public final class cj1 extends com.google.protobuf.u {
    public static final boolean a = true;
    public static final cj1 b = new cj1();
}
