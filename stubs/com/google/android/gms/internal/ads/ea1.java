package com.google.android.gms.internal.ads;

/** AES-EAX parameters: key size, IV size, variant, tag size. */
public record ea1(int a, int b, int c, int d) implements j91 {
}
