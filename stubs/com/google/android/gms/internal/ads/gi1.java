package com.google.android.gms.internal.ads;

/** Bytes; b() copies them out. */
public record gi1(byte[] a) {
    public byte[] b() { return a.clone(); }
}
