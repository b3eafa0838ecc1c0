package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface p80 {
    void m();

    void q();
}
