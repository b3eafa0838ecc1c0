package com.google.android.gms.internal.ads;

import com.google.crypto.tink.aead.subtle.AesGcmSiv;
import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.security.GeneralSecurityException;

/** AES-GCM-SIV; c is its FIPS compatibility. */
public final class cc1 extends yb1 {
    public static final TinkFipsUtil.AlgorithmFipsCompatibility c = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;

    public cc1(byte[] key, byte[] prefix) throws GeneralSecurityException {
        super(new AesGcmSiv(key), prefix);
    }
}
