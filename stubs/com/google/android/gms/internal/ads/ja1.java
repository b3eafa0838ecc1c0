package com.google.android.gms.internal.ads;

/** AES-GCM parameters: key size, IV size, variant, tag size. */
public record ja1(int a, int b, int c, int d) implements j91 {
}
