package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class bc implements Callable {
    public final int a;
    public final Object b;

    public bc(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object call() {
        switch (a) {
            default:
                // Kind 9: fresh signals, cached in the source's signal state.
                po0 signals = new po0(new Bundle());
                ((oo0) b).d.b = signals;
                return signals;
        }
    }
}
