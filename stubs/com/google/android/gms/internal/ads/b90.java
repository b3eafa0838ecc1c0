package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface b90 {
    void v();

    void E();
}
