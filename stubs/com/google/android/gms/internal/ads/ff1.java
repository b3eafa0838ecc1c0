package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import com.google.protobuf.k_2;
import java.util.function.Supplier;

/** AesCtrHmacAeadKeyFormat: aes_ctr_key_format 1, hmac_key_format 2. */
public final class ff1 extends ProtoMessage {
    public static b0_2 y() { return new b0_2(new ff1()); }
    public static void D(ff1 m, jf1 v) { set(m, 1, v); }
    public static void E(ff1 m, ig1 v) { set(m, 2, v); }
    /**
     * Ignores the registry r, which generated parseFrom passes on to the parser.
     */
    public static ff1 A(k_2 v, cj1 r) throws wj1 { return wj1.p(new ff1(), v); }
    public jf1 B() { return msg(1, jf1::new); }
    public ig1 C() { return msg(2, ig1::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? jf1::new : field == 2 ? ig1::new : null; }
}
