package io.flutter.plugin.platform;

/** Stands in for the engine's platform views controller; records the last g argument. */
public final class p_2 {
    public Boolean got;

    public void g(boolean value) {
        got = value;
    }
}
