package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;

/** AesCtrParams: iv_size 1. */
public final class lf1 extends ProtoMessage {
    public static b0_2 z() { return new b0_2(new lf1()); }
    public static void C(lf1 m, int v) { set(m, 1, v); }
    public int y() { return (int) num(1); }
}
