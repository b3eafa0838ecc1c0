package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface gn {
    void l();

    void b();
}
