package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether signals were requested (a), and the cached signals (b). */
public final class qo0 {
    public final AtomicBoolean a = new AtomicBoolean();
    public po0 b;
}
