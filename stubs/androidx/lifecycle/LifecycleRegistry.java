package androidx.lifecycle;

/** Stands in for lifecycle-runtime's registry, which is served only as an AAR: it moves to each event's state. */
public final class LifecycleRegistry extends Lifecycle {
    private State state = State.INITIALIZED;

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
    }

    /** Lifecycle asks for it; nothing here observes the registry. */
    @Override
    public void addObserver(LifecycleObserver observer) {
        throw new UnsupportedOperationException();
    }

    /** Lifecycle asks for it; nothing here observes the registry. */
    @Override
    public void removeObserver(LifecycleObserver observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public State getCurrentState() {
        return state;
    }
}
