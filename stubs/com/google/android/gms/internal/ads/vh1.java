package com.google.android.gms.internal.ads;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.subtle.AesEaxJce;

import java.security.GeneralSecurityException;

/** AES-EAX with ivSize-byte IVs; f is its FIPS compatibility. */
public final class vh1 extends yb1 {
    public static final TinkFipsUtil.AlgorithmFipsCompatibility f = AesEaxJce.FIPS;

    public vh1(int ivSize, byte[] key, byte[] prefix) throws GeneralSecurityException {
        super(new AesEaxJce(key, ivSize), prefix);
    }
}
