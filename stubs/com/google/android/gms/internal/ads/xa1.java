package com.google.android.gms.internal.ads;

/** Legacy KMS AEAD parameters: key URI, variant. */
public record xa1(String a, int b) implements j91 {
}
