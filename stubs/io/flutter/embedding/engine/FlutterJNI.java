package io.flutter.embedding.engine;

/** Stands in for the Flutter engine's native bridge; records the calls it gets. */
public final class FlutterJNI {
    public boolean fontManagerPrefetched;

    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
