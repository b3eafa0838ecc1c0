/*
 * Keeps a list of qj1 listeners and forwards events to each of them, passing the stored s81 value
 * and the constructor flag a. k stores the s81 and notifies listeners, J and g reuse that stored
 * value, and g clears it afterwards. So k must run before J or g for listeners to receive a
 * non-null s81. b adds each listener at most once.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class l11 implements b51 {
    public s81 d;
    public final boolean a;
    public int c;
    public final ArrayList b;

    public l11(boolean isNetwork) {
        this.a = isNetwork;
        this.b = new ArrayList(1);
    }

    public final void J(int bytesTransferred) {
        s81 dataSpec = this.d;
        for (int i = 0; i < this.c; i++) {
            ((qj1) this.b.get(i)).h(dataSpec, this.a, bytesTransferred);
        }
    }

    @Override
    public final void b(qj1 transferListener) {
        // A null listener throws NullPointerException here, before it can be stored.
        transferListener.getClass();
        ArrayList listeners = this.b;
        if (listeners.contains(transferListener)) {
            return;
        }
        listeners.add(transferListener);
        // c mirrors the list size. The loops stop at c, so a listener is notified only if it was
        // added through b.
        this.c++;
    }

    @Override
    public Map c() {
        return Collections.emptyMap();
    }

    public final void g() {
        s81 dataSpec = this.d;
        for (int i = 0; i < this.c; i++) {
            ((qj1) this.b.get(i)).d(dataSpec, this.a);
        }
        // Cleared only after every listener has been notified, so a later J before the next k
        // passes null.
        this.d = null;
    }

    public final void j(s81 dataSpec) {
        for (int i = 0; i < this.c; i++) {
            ((qj1) this.b.get(i)).e();
        }
    }

    public final void k(s81 dataSpec) {
        this.d = dataSpec;
        for (int i = 0; i < this.c; i++) {
            ((qj1) this.b.get(i)).o(this, dataSpec, this.a);
        }
    }
}
