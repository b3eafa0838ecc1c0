package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import java.util.function.Supplier;

/** HmacKeyFormat: params 1, key_size 2, version 3. */
public final class ig1 extends ProtoMessage {
    public static b0_2 A() { return new b0_2(new ig1()); }
    public static void G(ig1 m, kg1 v) { set(m, 1, v); }
    public static void F(ig1 m, int v) { set(m, 2, v); }
    public int y() { return (int) num(2); }
    public int z() { return (int) num(3); }
    public kg1 E() { return msg(1, kg1::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? kg1::new : null; }
}
