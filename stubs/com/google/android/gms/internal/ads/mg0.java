package com.google.android.gms.internal.ads;

import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.PrfHmacJce;

import java.security.GeneralSecurityException;
import java.security.Key;

/** An HMAC PRF with the named algorithm (e.g. HMACSHA256). */
public final class mg0 implements Prf {
    private final PrfHmacJce prf;

    public mg0(String algorithm, Key key) throws GeneralSecurityException {
        prf = new PrfHmacJce(algorithm, key);
    }

    @Override
    public byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException { return prf.compute(input, outputLength); }
}
