package com.google.android.gms.internal.ads;

/** AES-GCM variants, each the output prefix type it writes: b TINK. */
public final class ia1 {
    public static final int b = 1;
}
