package com.google.android.gms.internal.ads;

/** AES-CTR-HMAC variants, each the output prefix type it writes: b TINK. */
public final class z91 {
    public static final int b = 1;
}
