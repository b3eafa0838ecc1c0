package com.google.android.gms.internal.ads;

/** An event-runner type the adapter implements; nothing calls through it. */
public interface f80 {
}
