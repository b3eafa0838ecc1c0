package remote;

import async.TimerKind;
import util.AsyncQueue;

/** A stream to the backend on queue; once open, it closes after idleTimeout without use. */
public final class Stream {
    public static final long idleTimeout = 60000;
    public final AsyncQueue queue;
    public final TimerKind timerKind;
    public final Backoff backoff = new Backoff();
    public StreamState state = StreamState.Starting;
    public Object idleTask;

    public Stream(AsyncQueue queue, TimerKind timerKind) {
        this.queue = queue;
        this.timerKind = timerKind;
    }
}
