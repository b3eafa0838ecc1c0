package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface u80 {
    void a();

    void b();
}
