package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import com.google.protobuf.k_2;
import java.util.function.Supplier;

/** AesEaxKeyFormat: params 1, key_size 2. */
public final class qf1 extends ProtoMessage {
    public static b0_2 z() { return new b0_2(new qf1()); }
    public static void E(qf1 m, sf1 v) { set(m, 1, v); }
    public static void D(qf1 m, int v) { set(m, 2, v); }
    public static qf1 B(k_2 v, cj1 r) throws wj1 { return wj1.p(new qf1(), v); }
    public int y() { return (int) num(2); }
    public sf1 C() { return msg(1, sf1::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? sf1::new : null; }
}
