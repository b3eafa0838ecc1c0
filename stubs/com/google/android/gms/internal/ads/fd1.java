package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** Parses a key. */
public interface fd1 {
    q91 l(pd1 serialization) throws GeneralSecurityException;
}
