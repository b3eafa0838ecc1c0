package com.google.android.gms.internal.ads;

import java.util.Map;

/** A data source that reports its transfers to added listeners. */
public interface b51 {
    void b(qj1 transferListener);

    Map c();
}
