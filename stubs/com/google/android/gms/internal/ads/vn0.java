package com.google.android.gms.internal.ads;

/** Kind 0: the AES-CTR-HMAC AEAD parameters builder; G is the hash, H the variant. */
public final class vn0 {
    public y91 G;
    public int H;
    private int aesKeySize, hmacKeySize, ivSize, tagSize;

    public vn0(int kind) {
    }

    public void g(int v) { aesKeySize = v; }
    public void j(int v) { hmacKeySize = v; }
    public void m(int v) { ivSize = v; }
    public void o(int v) { tagSize = v; }

    public aa1 r() { return new aa1(aesKeySize, hmacKeySize, ivSize, tagSize, H, G); }
}
