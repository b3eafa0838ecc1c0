package com.google.android.gms.internal.ads;

/** The owner marker of a key builder. */
public final class hs {
}
