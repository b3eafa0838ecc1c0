package android.support.v4.media;

public final class b_2 {
    /** An outlined read: the value is taken and nothing is done with it. */
    public static void q(Object value) {
    }
}
