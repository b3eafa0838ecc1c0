package com.google.android.gms.internal.ads;

/** The spec of one data transfer. */
public final class s81 {
}
