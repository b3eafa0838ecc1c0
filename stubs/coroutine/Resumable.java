package coroutine;

/** A continuation: resumed once with the suspended call's value (a Throwable for a failure). */
public interface Resumable {
    void resume(Object value);
}
