package com.google.android.gms.internal.ads;

/** The protobuf runtime: c is its schema-check flag. */
public final class rk1 {
    public static final boolean c = true;
}
