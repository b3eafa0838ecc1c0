package com.google.android.gms.internal.ads;

import futures.FutureResult;

/** A source of signals. */
public interface vr0 {
    int a();

    FutureResult b();
}
