package com.google.android.gms.internal.ads;

/** Legacy KMS envelope AEAD parameters: variant, KEK URI, DEK template. */
public record cb1(int a, String b, pg1 c) implements j91 {
}
