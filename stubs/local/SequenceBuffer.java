package local;

import java.util.Collections;
import java.util.PriorityQueue;

/** Keeps the smallest sequence numbers it is given, up to max; the head of queue is the largest kept. */
public class SequenceBuffer {
    public final PriorityQueue<Long> queue = new PriorityQueue<>(Collections.reverseOrder());
    final int max;

    public SequenceBuffer(int max) {
        this.max = max;
    }

    public void add(long sequenceNumber) {
        if (queue.size() < max) {
            queue.add(sequenceNumber);
        } else if (sequenceNumber < queue.peek()) {
            queue.poll();
            queue.add(sequenceNumber);
        }
    }
}
