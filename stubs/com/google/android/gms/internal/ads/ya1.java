package com.google.android.gms.internal.ads;

/** Legacy KMS AEAD proto serialization: a is its type URL; variants and output prefix types share numbers. */
public final class ya1 {
    public static final String a = "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    public static int a(int prefix) { return prefix; }
    public static int b(int variant) { return variant; }
}
