package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** Serializes parameters. */
public interface hd1 {
    qd1 h(r91 parameters) throws GeneralSecurityException;
}
