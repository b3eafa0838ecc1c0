package com.google.android.gms.internal.ads;

/** The flags. */
public final class ui {
    public static final mi ib = new mi(false);
    public static final mi q1 = new mi("");
}
