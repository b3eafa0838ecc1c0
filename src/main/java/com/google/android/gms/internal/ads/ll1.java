/*
 * Builds the error for an unpaired surrogate, reporting its index and the input length.
 */
package com.google.android.gms.internal.ads;

import app.messaging.Strings;

public final class ll1 extends IllegalArgumentException {
    public ll1(int index, int length) {
        super(Strings.concat("Unpaired surrogate at index ", index, " of ", length));
    }
}
