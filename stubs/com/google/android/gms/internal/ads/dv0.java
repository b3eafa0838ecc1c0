package com.google.android.gms.internal.ads;

/** Secret key bytes: s() copies them in, z() out. */
public record dv0(gi1 D) {
    public static dv0 s(byte[] bytes) { return new dv0(new gi1(bytes.clone())); }

    public byte[] z() { return D.b(); }
}
