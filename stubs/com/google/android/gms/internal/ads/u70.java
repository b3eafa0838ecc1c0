package com.google.android.gms.internal.ads;

/** An ad-event listener. */
public interface u70 {
    void a();
}
