package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import com.google.protobuf.k_2;

/** KmsAeadKeyFormat: key_uri 1. */
public final class dh1 extends ProtoMessage {
    public static b0_2 y() { return new b0_2(new dh1()); }
    public static void D(dh1 m, String v) { set(m, 1, v); }
    /**
     * Ignores r, which generated parseFrom passes on.
     */
    public static dh1 B(k_2 v, cj1 r) throws wj1 { return wj1.p(new dh1(), v); }
    public String C() { return str(1); }
}
