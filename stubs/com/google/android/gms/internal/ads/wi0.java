package com.google.android.gms.internal.ads;

import async.TimerKind;
import dispatch.DispatchTask;
import local.GarbageCollector;
import local.LocalStore;
import util.AsyncQueue;

/** Schedules LRU garbage collection of F by H on G: a minute after start, then every five; D once it has run. */
public final class wi0 {
    public final Object F;
    public final Object H;
    public final AsyncQueue G;
    public boolean D;
    public Object E;

    public wi0(LocalStore store, GarbageCollector collector, AsyncQueue queue) {
        F = store;
        H = collector;
        G = queue;
    }

    public void i() {
        E = G.schedule(TimerKind.GARBAGE_COLLECTION, D ? 300000 : 60000, new DispatchTask(9, this));
    }
}
