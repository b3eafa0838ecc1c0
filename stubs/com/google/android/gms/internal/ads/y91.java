package com.google.android.gms.internal.ads;

/** Hash types; ordinal + 1 is the proto HashType number. */
public enum y91 {
    a("SHA1"), c("SHA384"), d("SHA256"), e("SHA512"), b("SHA224");

    private final String name;

    y91(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
