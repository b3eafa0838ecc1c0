package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

/**
 * One builder: is() AES-EAX parameters (G()), is(Object) AES-GCM parameters (H()), both with the variant
 * in G; is(hs) an AES-CTR-HMAC key (F()) from parameters D, AES key E, HMAC key F and id G.
 */
public final class is {
    public Object D, E, F, G;
    private int keySize, ivSize, tagSize;

    public is() {
    }

    public is(Object owner) {
    }

    public is(hs owner) {
    }

    public void k(int v) { ivSize = v; }
    public void r(int v) { keySize = v; }
    public void x() { tagSize = 16; }
    public void h() { ivSize = 12; }
    public void q(int v) { keySize = v; }
    public void w() { tagSize = 16; }

    public ea1 G() { return new ea1(keySize, ivSize, (Integer) G, tagSize); }

    public ja1 H() { return new ja1(keySize, ivSize, (Integer) G, tagSize); }

    /** The output prefix is 0x01 and the id for TINK, 0x00 and the id for CRUNCHY, none for NO_PREFIX. */
    public v91 F() {
        aa1 p = (aa1) D;
        Integer id = (Integer) G;
        byte[] prefix = p.e() == 3 ? new byte[0] : ByteBuffer.allocate(5).put((byte) (p.e() == 1 ? 1 : 0)).putInt(id).array();
        return new v91(p, (dv0) E, (dv0) F, new gi1(prefix), id);
    }
}
