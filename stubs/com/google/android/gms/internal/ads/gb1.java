package com.google.android.gms.internal.ads;

/** X-AES-GCM variants, each the output prefix type it writes: c NO_PREFIX (RAW). */
public final class gb1 {
    public static final int c = 3;
}
