package com.google.android.gms.internal.ads;

/** Parameters. */
public interface r91 {
}
