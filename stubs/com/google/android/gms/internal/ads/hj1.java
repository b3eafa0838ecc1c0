package com.google.android.gms.internal.ads;

/** Internal assertions. */
public final class hj1 {
    public static void u(String format, boolean condition, Object... args) {
        if (!condition) r(format, args);
    }

    public static void r(String format, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
    }
}
