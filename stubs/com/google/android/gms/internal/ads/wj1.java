package com.google.android.gms.internal.ads;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.k_2;
import com.google.protobuf.o0;

/** A protocol message failed to parse; p() parses bytes into a message and throws this. */
public final class wj1 extends o0 {
    public wj1(String message) {
        super(message);
    }

    static <T extends ProtoMessage> T p(T message, k_2 value) throws wj1 {
        try {
            return ProtoMessage.parse(message, value.a);
        } catch (o0 e) {
            throw new wj1(e.getMessage());
        }
    }
}
