package q9;

/** A Kotlin-side callback marker. */
public interface k1_2 {
}
