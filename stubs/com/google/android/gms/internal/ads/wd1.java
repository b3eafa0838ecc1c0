package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** Gives preset parameters. */
public interface wd1 {
    Object a_4() throws GeneralSecurityException;
}
