package references;

import java.util.concurrent.atomic.AtomicReference;

import runners.ReferenceSource;

public class AtomicSource implements ReferenceSource {
    public int mode;
    public final AtomicReference<Object> reference = new AtomicReference<>();
}
