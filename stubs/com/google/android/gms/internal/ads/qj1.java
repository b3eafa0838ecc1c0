package com.google.android.gms.internal.ads;

/** Hears a data source's transfers: initializing, start, bytes and end. */
public interface qj1 {
    void e();

    void o(b51 source, s81 dataSpec, boolean isNetwork);

    void h(s81 dataSpec, boolean isNetwork, int bytesTransferred);

    void d(s81 dataSpec, boolean isNetwork);
}
