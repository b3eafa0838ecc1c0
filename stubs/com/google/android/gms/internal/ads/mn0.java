package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface mn0 {
    void E();

    void b();

    void a();
}
