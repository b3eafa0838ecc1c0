package com.google.android.gms.internal.ads;

/** A legacy KMS AEAD key: parameters, id. */
public record va1(xa1 n, Integer o) implements q91 {
    public static va1 j0(xa1 parameters, Integer id) { return new va1(parameters, id); }
}
