package com.google.android.gms.internal.ads;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * An AEAD whose ciphertexts start with the key's output prefix. yb1(key, prefix) is AES-GCM;
 * yb1(mode, key, prefix) is ChaCha20-Poly1305 for mode 3 and XChaCha20-Poly1305 for modes 1 and 4.
 */
public class yb1 implements Aead {
    final Aead aead;
    final byte[] prefix;

    yb1(Aead aead, byte[] prefix) {
        this.aead = aead;
        this.prefix = prefix;
    }

    public yb1(byte[] key, byte[] prefix) throws GeneralSecurityException {
        this(new AesGcmJce(key), prefix);
    }

    public yb1(int mode, byte[] key, byte[] prefix) throws GeneralSecurityException {
        this(mode == 3 ? new ChaCha20Poly1305(key) : new XChaCha20Poly1305(key), prefix);
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return Bytes.concat(prefix, aead.encrypt(plaintext, associatedData));
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.length < prefix.length || !Arrays.equals(prefix, 0, prefix.length, ciphertext, 0, prefix.length)) {
            throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch).");
        }
        return aead.decrypt(Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), associatedData);
    }
}
