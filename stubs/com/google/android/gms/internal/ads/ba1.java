package com.google.android.gms.internal.ads;

/** An AES-EAX key: parameters, key, output prefix. */
public record ba1(ea1 n, dv0 o, gi1 p) implements q9.g_2 {
}
