package d5;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** Tink's FIPS check: kind 1 (an algorithm outside FIPS) may be used only while FIPS-only mode is off. */
public final class z_2 {
    public static boolean X(int kind) {
        return !TinkFipsUtil.useOnlyFips();
    }
}
