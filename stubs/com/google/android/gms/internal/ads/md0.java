package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface md0 {
    void b();

    void a();
}
