package com.google.android.gms.internal.ads;

/** A track output that discards what it is given. */
public final class j0_2 implements h1_2 {
}
