package com.google.android.gms.internal.ads;

/** X-AES-GCM parameters: variant, salt size. */
public record hb1(int a, int b) implements j91 {
    public static hb1 b(int variant, int saltSize) { return new hb1(variant, saltSize); }
}
