package remote;

/** Kind 1: the idle timer closes a stream that is still open. */
public final class StreamTask implements Runnable {
    public final Object target;
    public final int kind;

    public StreamTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Stream stream = (Stream) target;
        stream.idleTask = null;
        if (stream.state == StreamState.Open) {
            stream.state = StreamState.Initial;
        }
    }
}
