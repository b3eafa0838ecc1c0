package com.google.android.gms.internal.ads;

/** AES-CTR-HMAC AEAD proto serialization: a is its type URL; variants and output prefix types share numbers. */
public final class mb1 {
    public static final String a = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
    public static y91 a(int hash) { return y91.values()[hash - 1]; }
    public static int b(int prefix) { return prefix; }
    public static kg1 c(aa1 p) { return kg1.a(p.f(), p.d()); }
    public static int d(int variant) { return variant; }
}
