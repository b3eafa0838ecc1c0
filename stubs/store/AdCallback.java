package store;

/** Stands in for the ads SDK's pending ad callback. */
public final class AdCallback {
    public boolean active = true;

    public boolean isActive() {
        return active;
    }

    public void cancel() {
        active = false;
    }
}
