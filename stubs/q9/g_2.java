package q9;

/** A key. */
public interface g_2 {
}
