package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** Serializes a key. */
public interface jd1 {
    pd1 c(q9.g_2 key) throws GeneralSecurityException;
}
