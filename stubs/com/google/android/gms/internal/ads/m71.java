package com.google.android.gms.internal.ads;

import futures.FutureResult;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Runs tasks on its executor and hands back their futures. */
public final class m71 implements m81 {
    public final Executor a;

    public m71(Executor executor) {
        this.a = executor;
    }

    public final FutureResult b(Callable task) {
        FutureResult result = new FutureResult();
        a.execute(() -> {
            try {
                result.complete(task.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }
}
