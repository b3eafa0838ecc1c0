package local;

import java.util.function.Consumer;

/** Feeds sequence numbers of targets (kind 0) or orphaned documents (kind 1) into the buffer. */
public class SequenceCollector implements Consumer<Object> {
    final SequenceBuffer buffer;

    public SequenceCollector(SequenceBuffer buffer, int kind) {
        this.buffer = buffer;
    }

    public void accept(Object sequenceNumber) {
        buffer.add((Long) sequenceNumber);
    }
}
