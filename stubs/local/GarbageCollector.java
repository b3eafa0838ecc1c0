package local;

import com.google.android.gms.internal.ads.c4_2;

/** LRU garbage collection of the local cache: its parameters and the bookkeeping it runs over. */
public class GarbageCollector {
    public final GarbageCollectorDelegate delegate;
    public final c4_2 params;

    public GarbageCollector(GarbageCollectorDelegate delegate, c4_2 params) {
        this.delegate = delegate;
        this.params = params;
    }
}
