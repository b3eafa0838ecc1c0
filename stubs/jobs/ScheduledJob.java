package jobs;

/** Runs the index backfiller on queue, again and again; pending is the next run's handle. */
public final class ScheduledJob {
    public final Object backfiller;
    public final Object queue;
    public Object pending;

    public ScheduledJob(Object backfiller, Object queue) {
        this.backfiller = backfiller;
        this.queue = queue;
    }
}
