package remote;

public final class Backoff {
    public long delay;

    public void reset() {
        delay = 0;
    }
}
