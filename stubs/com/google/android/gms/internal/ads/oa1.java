package com.google.android.gms.internal.ads;

/** A ChaCha20-Poly1305 key: key, output prefix. */
public record oa1(dv0 o, gi1 p) implements q9.g_2 {
}
