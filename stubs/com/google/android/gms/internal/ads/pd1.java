package com.google.android.gms.internal.ads;

import com.google.protobuf.k_2;

/** A key's proto serialization: type URL, value, key material type, output prefix type, id. */
public record pd1(String a, k_2 c, int d, int e, Integer f) {
    public static pd1 a(String typeUrl, k_2 value, int keyMaterialType, int outputPrefixType, Integer id) {
        return new pd1(typeUrl, value, keyMaterialType, outputPrefixType, id);
    }
}
