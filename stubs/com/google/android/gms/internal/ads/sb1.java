package com.google.android.gms.internal.ads;

import com.google.crypto.tink.subtle.ChaCha20Poly1305;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** ChaCha20-Poly1305 on the JCE cipher; f holds this thread's "ChaCha20-Poly1305" cipher, or null where there is none. */
public final class sb1 extends yb1 {
    public static final ThreadLocal<Cipher> f = ThreadLocal.withInitial(() -> {
        try {
            return Cipher.getInstance("ChaCha20-Poly1305");
        } catch (GeneralSecurityException e) {
            return null;
        }
    });

    public sb1(byte[] key, byte[] prefix) throws GeneralSecurityException {
        super(new ChaCha20Poly1305(key), prefix);
    }
}
