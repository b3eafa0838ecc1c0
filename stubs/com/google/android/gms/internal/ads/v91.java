package com.google.android.gms.internal.ads;

/** An AES-CTR-HMAC AEAD key: parameters, AES key, HMAC key, output prefix, id. */
public record v91(aa1 n, dv0 o, dv0 p, gi1 q, Integer r) implements q91 {
}
