package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface dt0 {
    void A1();

    void r();

    void E();
}
