package com.google.protobuf;

/** The extension registry parses take; no extensions are registered. */
public class u {
    public static final u EMPTY = new u();
}
