package com.google.android.gms.internal.ads;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** The KMS AEAD key manager: a is its FIPS compatibility. */
public final class sa1 {
    public static final TinkFipsUtil.AlgorithmFipsCompatibility a = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
}
