package com.google.android.gms.internal.ads;

/** A task runner. */
public interface m81 {
}
