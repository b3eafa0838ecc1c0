package com.google.android.gms.internal.ads;

import java.util.HashMap;

/** Flag values: a set value, or the flag's default. */
public final class si {
    public final HashMap<mi, Object> b = new HashMap<>();

    public final Object a(mi flag) {
        return b.containsKey(flag) ? b.get(flag) : flag.a;
    }
}
