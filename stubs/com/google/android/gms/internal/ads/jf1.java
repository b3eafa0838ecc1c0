package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import java.util.function.Supplier;

/** AesCtrKeyFormat: params 1, key_size 2. */
public final class jf1 extends ProtoMessage {
    public static b0_2 z() { return new b0_2(new jf1()); }
    public static void E(jf1 m, lf1 v) { set(m, 1, v); }
    public static void D(jf1 m, int v) { set(m, 2, v); }
    public int y() { return (int) num(2); }
    public lf1 C() { return msg(1, lf1::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? lf1::new : null; }
}
