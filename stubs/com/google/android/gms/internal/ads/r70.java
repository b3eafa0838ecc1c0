package com.google.android.gms.internal.ads;

/** Runs one event on a listener. */
public interface r70 {
    void d(Object target);
}
