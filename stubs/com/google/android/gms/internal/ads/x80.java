package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface x80 {
    void D();
}
