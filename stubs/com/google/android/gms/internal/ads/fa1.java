package com.google.android.gms.internal.ads;

/** An AES-GCM key: key, output prefix. */
public record fa1(dv0 o, byte[] p) implements q9.g_2 {
}
