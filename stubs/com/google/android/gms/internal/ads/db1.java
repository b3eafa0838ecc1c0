package com.google.android.gms.internal.ads;

/** Legacy KMS envelope AEAD proto serialization: a is its type URL; variants and output prefix types share numbers. */
public final class db1 {
    public static final String a = "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    public static cb1 a(hh1 format, int prefix) { return new cb1(prefix, format.y(), format.z()); }
    public static hh1 b(cb1 p) { return hh1.a(p.b(), p.c()); }
    public static int c(int variant) { return variant; }
}
