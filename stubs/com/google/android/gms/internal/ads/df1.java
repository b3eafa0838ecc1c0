package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import com.google.protobuf.k_2;
import java.util.function.Supplier;

/** AesCtrHmacAeadKey: version 1, aes_ctr_key 2, hmac_key 3. */
public final class df1 extends ProtoMessage {
    public static b0_2 z() { return new b0_2(new df1()); }
    public static void F(df1 m, hf1 v) { set(m, 2, v); }
    public static void G(df1 m, gg1 v) { set(m, 3, v); }
    /**
     * Ignores the registry r, which generated parseFrom passes on to the parser.
     */
    public static df1 B(k_2 v, cj1 r) throws wj1 { return wj1.p(new df1(), v); }
    public int y() { return (int) num(1); }
    public hf1 C() { return msg(2, hf1::new); }
    public gg1 D() { return msg(3, gg1::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? hf1::new : field == 3 ? gg1::new : null; }
}
