package androidx.lifecycle;

public final class LifecycleRegistry {
    public String state = "INITIALIZED";

    public void d(k_2 event) {
        state = event.state;
    }
}
