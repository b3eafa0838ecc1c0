package listeners;

/** A listener's registration; dispose removes the listener. */
public interface ListenerHandle {
    void dispose();
}
