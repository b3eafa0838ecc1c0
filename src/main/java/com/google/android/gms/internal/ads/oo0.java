/*
 * Supplies a signal bundle as a future. When flag ib is on and a po0 is cached in the shared qo0,
 * that po0 is returned already completed. Otherwise, if q1 holds a non-empty string and the
 * condition below passes, work is queued on the task runner. In every other case the result is a
 * completed po0 wrapping an empty Bundle.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import config.FlagRegistry;

import futures.FutureResult;

import results.Results;

import util.Checks;

public final class oo0 implements vr0 {
    public final m81 a;
    public final pf0 c;
    public final fe0 b;
    public final qo0 d;

    public oo0(m71 taskRunner, fe0 signalsConfig, pf0 privacyFlags, qo0 signalState) {
        this.a = taskRunner;
        this.b = signalsConfig;
        this.c = privacyFlags;
        this.d = signalState;
    }

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final FutureResult b() {
        mi flag = ui.ib;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        boolean enabled = ((Boolean) registry.flags.a(flag)).booleanValue();
        qo0 signalState = this.d;
        if (enabled) {
            po0 cached = signalState.b;
            if (cached != null) {
                return Results.completed(cached);
            }
        }
        si flags = registry.flags;
        String value = (String) flags.a(ui.q1);
        // Requests fresh signals only when a value is configured and either the flag is on
        // or no request has been made yet and the privacy setting allows it.
        if (!Checks.isNullOrEmpty(value) && (((Boolean) flags.a(flag)).booleanValue() || (!signalState.a.get() && this.c.b))) {
            // Set before the task is queued. With ib off, a second call therefore fails the check
            // and returns the empty bundle instead of requesting again.
            signalState.a.set(true);
            return ((m71) this.a).b(new bc(9, this));
        }
        return Results.completed(new po0(new Bundle()));
    }
}
