package com.google.android.gms.internal.ads;

/** A seek map. */
public interface b1_2 {
}
