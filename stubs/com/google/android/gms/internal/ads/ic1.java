package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** Builds a primitive from a key. */
public interface ic1 {
    Object c_3(q9.g_2 key) throws GeneralSecurityException;
}
