package com.google.android.gms.internal.ads;

/** An extractor's output: s() ends the tracks, t() gives a track, u() takes the seek map. */
public interface o0 {
    void s();

    h1_2 t(int id, int type);

    void u(b1_2 seekMap);
}
