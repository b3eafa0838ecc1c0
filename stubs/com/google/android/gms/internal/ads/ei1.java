package com.google.android.gms.internal.ads;

import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;

/** A MAC of tagSize bytes from a PRF. */
public final class ei1 extends PrfMac {
    public ei1(Prf prf, int tagSize) throws GeneralSecurityException {
        super(prf, tagSize);
    }
}
