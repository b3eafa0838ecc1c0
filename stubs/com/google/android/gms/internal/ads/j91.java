package com.google.android.gms.internal.ads;

/** Parameters that a template parses to. */
public interface j91 extends r91 {
}
