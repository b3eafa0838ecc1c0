package time;

import com.google.protobuf.ProtoMessage;

/** A point in time in seconds and nanos; also the google.protobuf.Timestamp message. */
public class Timestamp extends ProtoMessage implements Comparable<Timestamp> {
    public Timestamp() {
    }

    /**
     * Ranges go unchecked; Firebase's Timestamp rejects nanos outside 0 to 999,999,999.
     */
    public Timestamp(long seconds, int nanos) {
        set(this, 1, seconds);
        set(this, 2, nanos);
    }

    public long seconds() {
        return num(1);
    }

    public int nanos() {
        return (int) num(2);
    }

    public int compareTo(Timestamp other) {
        int bySeconds = Long.compare(seconds(), other.seconds());
        return bySeconds != 0 ? bySeconds : Integer.compare(nanos(), other.nanos());
    }
}
