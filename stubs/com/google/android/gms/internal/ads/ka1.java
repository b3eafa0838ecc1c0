package com.google.android.gms.internal.ads;

/** An AES-GCM-SIV key: key, output prefix. */
public record ka1(dv0 o, gi1 p) implements q9.g_2 {
}
