package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;

/** HmacParams: hash 1 (y91 ordinal + 1), tag_size 2. */
public final class kg1 extends ProtoMessage {
    static kg1 a(y91 hash, int tagSize) { kg1 m = new kg1(); set(m, 1, hash.ordinal() + 1); set(m, 2, tagSize); return m; }
    public int z() { return (int) num(1); }
    public int y() { return (int) num(2); }
}
