package references;

import runners.ReferenceSource;

public class AtomicSource implements ReferenceSource {
    public int mode;
}
