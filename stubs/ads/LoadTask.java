package ads;

/** Stands in for the ads SDK's ad load task. */
public final class LoadTask {
    public boolean started;

    public void start() {
        started = true;
    }
}
