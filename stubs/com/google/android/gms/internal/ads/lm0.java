package com.google.android.gms.internal.ads;

import android.os.Build;

public final class lm0 {
    public static final int a = Build.VERSION.SDK_INT;
}
