package config;

import com.google.android.gms.internal.ads.si;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();
    public final si flags = new si();
}
