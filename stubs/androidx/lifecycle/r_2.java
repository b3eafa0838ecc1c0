package androidx.lifecycle;

/** Owns a lifecycle. */
public interface r_2 {
}
