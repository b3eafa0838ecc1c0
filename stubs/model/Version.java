package model;

import time.Timestamp;

/** A document or snapshot version: the time it was written or read. */
public record Version(Timestamp timestamp) implements Comparable<Version> {
    public static final Version NONE = new Version(new Timestamp(0, 0));

    public int compareTo(Version other) {
        return timestamp.compareTo(other.timestamp);
    }
}
