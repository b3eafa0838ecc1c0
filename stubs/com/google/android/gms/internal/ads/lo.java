package com.google.android.gms.internal.ads;

import util.AsyncQueue;

/** Work delayed on an AsyncQueue: H the queue, G the pending future (null once done), F the work. */
public final class lo {
    public final Object H;
    public Object G;
    public final Object F;

    public lo(AsyncQueue queue, Runnable work) {
        H = queue;
        F = work;
    }

    public void m() {
        G = null;
    }
}
