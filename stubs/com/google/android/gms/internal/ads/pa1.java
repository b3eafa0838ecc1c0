package com.google.android.gms.internal.ads;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** The ChaCha20-Poly1305 key manager: a is its FIPS compatibility. */
public final class pa1 {
    public static final TinkFipsUtil.AlgorithmFipsCompatibility a = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
}
