package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** Parses parameters. */
public interface kc1 {
    j91 p(qd1 serialization) throws GeneralSecurityException;
}
