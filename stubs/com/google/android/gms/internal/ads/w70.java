package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface w70 {
    void x();

    void N();
}
