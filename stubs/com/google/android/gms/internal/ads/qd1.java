package com.google.android.gms.internal.ads;

/** Parameters' proto serialization: a key template. */
public record qd1(pg1 b) {
    public static qd1 a(pg1 template) { return new qd1(template); }
}
