package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface on0 {
    void E();
}
