package com.google.android.gms.internal.ads;

/** Privacy flags: b allows signals to be requested. */
public final class pf0 {
    public boolean b;
}
