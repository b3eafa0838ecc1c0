package com.google.android.gms.internal.ads;

/** A key that a serialization parses to. */
public interface q91 extends q9.g_2 {
}
