package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.k_2;
import java.util.function.Supplier;

/** KmsEnvelopeAeadKeyFormat: kek_uri 1, dek_template 2. */
public final class hh1 extends ProtoMessage {
    /**
     * Ignores the registry r, which generated parseFrom passes on.
     */
    public static hh1 C(k_2 v, cj1 r) throws wj1 { return wj1.p(new hh1(), v); }
    static hh1 a(String kekUri, pg1 dekTemplate) { hh1 m = new hh1(); set(m, 1, kekUri); set(m, 2, dekTemplate); return m; }
    public String y() { return str(1); }
    public pg1 z() { return msg(2, pg1::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? pg1::new : null; }
}
