package com.google.android.gms.internal.ads;

/** AES-CTR-HMAC AEAD parameters: AES key size, HMAC key size, IV size, tag size, variant, hash. */
public record aa1(int a, int b, int c, int d, int e, y91 f) implements j91 {
}
