package com.google.android.gms.internal.ads;

import com.google.protobuf.k_2;

import java.util.Arrays;

/** A byte string: N copies a range in, p() is the size, c() copies the bytes out. */
public final class qi1 extends k_2 {
    public qi1(byte[] bytes) {
        super(bytes);
    }

    public static qi1 N(byte[] bytes, int offset, int length) {
        return new qi1(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    public int p() {
        return a.length;
    }

    public byte[] c() {
        return a.clone();
    }
}
