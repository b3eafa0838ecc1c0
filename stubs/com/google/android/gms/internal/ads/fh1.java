package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import com.google.protobuf.k_2;
import java.util.function.Supplier;

/** KmsEnvelopeAeadKey: version 1, params 2. */
public final class fh1 extends ProtoMessage {
    public static b0_2 z() { return new b0_2(new fh1()); }
    public static void E(fh1 m, hh1 v) { set(m, 2, v); }
    /**
     * Ignores the registry r, which generated parseFrom passes on.
     */
    public static fh1 B(k_2 v, cj1 r) throws wj1 { return wj1.p(new fh1(), v); }
    public int y() { return (int) num(1); }
    public hh1 C() { return msg(2, hh1::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? hh1::new : null; }
}
