package com.google.android.gms.internal.ads;

/** A legacy KMS envelope AEAD key: parameters, id. */
public record za1(cb1 n, Integer o) implements q91 {
    public static za1 j0(cb1 parameters, Integer id) { return new za1(parameters, id); }
}
