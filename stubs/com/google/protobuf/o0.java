package com.google.protobuf;

import java.io.IOException;

/** A protocol message failed to parse. */
public class o0 extends IOException {
    public o0(String message) {
        super(message);
    }
}
