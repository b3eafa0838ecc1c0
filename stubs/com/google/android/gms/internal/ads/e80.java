package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface e80 {
    void a();
}
