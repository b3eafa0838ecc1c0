package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import java.util.function.Supplier;

/** AesCtrKey: version 1, params 2, key_value 3. */
public final class hf1 extends ProtoMessage {
    public static b0_2 z() { return new b0_2(new hf1()); }
    public static void F(hf1 m, lf1 v) { set(m, 2, v); }
    public static void E(hf1 m, qi1 v) { set(m, 3, v); }
    public int y() { return (int) num(1); }
    public lf1 C() { return msg(2, lf1::new); }
    public qi1 D() { return new qi1(bytes(3).a); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? lf1::new : null; }
}
