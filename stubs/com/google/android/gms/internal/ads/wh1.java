package com.google.android.gms.internal.ads;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;
import com.google.crypto.tink.subtle.IndCpaCipher;

/** Encrypt-then-authenticate: a cipher and a MAC of tagSize bytes, behind the output prefix. */
public final class wh1 extends yb1 {
    public wh1(IndCpaCipher cipher, Mac mac, int tagSize, byte[] prefix) {
        super(new EncryptThenAuthenticate(cipher, mac, tagSize), prefix);
    }
}
