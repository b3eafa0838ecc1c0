package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface c80 {
    void A();
}
