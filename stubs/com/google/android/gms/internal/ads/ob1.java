package com.google.android.gms.internal.ads;

/** AES-EAX proto serialization: a is its type URL; variants and output prefix types share numbers. */
public final class ob1 {
    public static final String a = "type.googleapis.com/google.crypto.tink.AesEaxKey";
    public static int a(int prefix) { return prefix; }
    public static int b(int variant) { return variant; }
}
