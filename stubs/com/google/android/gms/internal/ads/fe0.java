package com.google.android.gms.internal.ads;

/** The signals configuration. */
public final class fe0 {
}
