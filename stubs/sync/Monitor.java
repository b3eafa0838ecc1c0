package sync;

public final class Monitor {
    public static final Object LOCK = new Object();
    public boolean value = true;

    public void update(boolean value) {
        synchronized (LOCK) {
            this.value = value;
        }
    }
}
