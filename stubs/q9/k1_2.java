package q9;

/** A callback type the adapter implements; nothing calls through it. */
public interface k1_2 {
}
