package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import com.google.protobuf.k_2;

/** KeyTemplate: type_url 1, value 2, output_prefix_type 3; y() gives its builder. */
public final class pg1 extends ProtoMessage {
    public static a y() { return new a(); }
    public String E() { return str(1); }
    public k_2 D() { return bytes(2); }
    public int C() { return (int) num(3); }

    public static final class a extends b0_2 {
        a() { super(new pg1()); }
        public void i(String typeUrl) { g(); set(D, 1, typeUrl); }
        public void j(k_2 value) { g(); set(D, 2, value); }
        public void h(int outputPrefixType) { g(); set(D, 3, outputPrefixType); }
    }
}
