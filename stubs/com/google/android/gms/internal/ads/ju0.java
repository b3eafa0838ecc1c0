package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface ju0 {
    void b();

    void E();

    void a();
}
