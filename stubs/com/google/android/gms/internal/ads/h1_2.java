package com.google.android.gms.internal.ads;

/** A track output. */
public interface h1_2 {
}
