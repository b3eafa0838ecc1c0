package com.google.protobuf;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** An immutable byte string. */
public class k_2 {
    public static final k_2 EMPTY = new k_2(new byte[0]);
    public final byte[] a;

    public k_2(byte[] bytes) {
        // The given array is kept as is, while protobuf's ByteString.copyFrom copies it.
        this.a = bytes;
    }

    public final String toStringUtf8() {
        return new String(a, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k_2 && Arrays.equals(a, ((k_2) other).a);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(a);
    }
}
