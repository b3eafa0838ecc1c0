package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import java.util.function.Supplier;

/** HmacKey: version 1, params 2, key_value 3. */
public final class gg1 extends ProtoMessage {
    public static b0_2 z() { return new b0_2(new gg1()); }
    public static void H(gg1 m, kg1 v) { set(m, 2, v); }
    public static void G(gg1 m, qi1 v) { set(m, 3, v); }
    public int y() { return (int) num(1); }
    public kg1 D() { return msg(2, kg1::new); }
    public qi1 E() { return new qi1(bytes(3).a); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? kg1::new : null; }
}
