package com.google.android.gms.internal.ads;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.subtle.AesCtrJceCipher;
import com.google.crypto.tink.subtle.IndCpaCipher;

import java.security.GeneralSecurityException;

/** AES-CTR with ivSize-byte IVs; d is its FIPS compatibility. */
public final class uh1 implements IndCpaCipher {
    public static final TinkFipsUtil.AlgorithmFipsCompatibility d = AesCtrJceCipher.FIPS;
    private final AesCtrJceCipher cipher;

    public uh1(int ivSize, byte[] key) throws GeneralSecurityException {
        cipher = new AesCtrJceCipher(key, ivSize);
    }

    @Override
    public byte[] encrypt(byte[] plaintext) throws GeneralSecurityException { return cipher.encrypt(plaintext); }

    @Override
    public byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException { return cipher.decrypt(ciphertext); }
}
