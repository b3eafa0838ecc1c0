package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the ads SDK's event listeners: records each call by its method name. */
public final class RecordingListener implements dt0, mn0, ju0, on0, u70, w70, c80, e80, p80, r80, u80, x80, b90, gn, md0, d90.Sink {
    public final List<String> calls = new ArrayList<>();

    public void A() { calls.add("A"); }
    public void A1() { calls.add("A1"); }
    public void D() { calls.add("D"); }
    public void E() { calls.add("E"); }
    public void N() { calls.add("N"); }
    public void a() { calls.add("a"); }
    public void b() { calls.add("b"); }
    public void i0() { calls.add("i0"); }
    public void l() { calls.add("l"); }
    public void m() { calls.add("m"); }
    public void q() { calls.add("q"); }
    public void r() { calls.add("r"); }
    public void v() { calls.add("v"); }
    public void x() { calls.add("x"); }

    public void c(Object items, Object callback) { calls.add("c " + items); }
}
