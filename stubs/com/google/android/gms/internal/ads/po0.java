package com.google.android.gms.internal.ads;

import android.os.Bundle;

/** A bundle of signals. */
public final class po0 {
    public final Bundle a;

    public po0(Bundle signals) {
        this.a = signals;
    }
}
