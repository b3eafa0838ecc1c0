package com.google.android.gms.internal.ads;

/** AES-EAX variants, each the output prefix type it writes: b TINK. */
public final class da1 {
    public static final int b = 1;
}
