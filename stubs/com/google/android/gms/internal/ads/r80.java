package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface r80 {
    void i0();

    void E();
}
