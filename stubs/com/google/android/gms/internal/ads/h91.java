package com.google.android.gms.internal.ads;

import com.google.crypto.tink.KmsClient;
import com.google.crypto.tink.KmsClients;

import java.security.GeneralSecurityException;

/** The KMS clients registry: the client for a key URI, or null where none is registered. */
public final class h91 {
    public static KmsClient a(String keyUri) {
        try {
            return KmsClients.get(keyUri);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
