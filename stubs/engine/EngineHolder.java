package engine;

public final class EngineHolder {
    public final Object jni;

    public EngineHolder(Object jni) {
        this.jni = jni;
    }
}
