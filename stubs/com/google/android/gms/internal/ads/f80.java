package com.google.android.gms.internal.ads;

/** An event-runner marker. */
public interface f80 {
}
