package helpers;

/** A finished deferred value, handed in by the coroutine that produced it. */
public interface Deferred {
    Object getCompleted();
}
