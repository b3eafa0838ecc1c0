package com.google.android.gms.internal.ads;

/** An X-AES-GCM key: parameters, key, output prefix. */
public record fb1(hb1 n_3, dv0 o, byte[] p) implements q9.g_2 {
}
