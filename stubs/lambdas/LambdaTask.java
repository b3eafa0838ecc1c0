package lambdas;

import scheduling.Scheduler;
import store.IndexBackfiller;
import util.Supplier;

/** Runs one of several small lambdas, selected by kind, on target. */
public final class LambdaTask implements Runnable, Supplier {
    public final int kind;
    public final Object target;

    public LambdaTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 4: drains the scheduler's queued work. */
    @Override
    public void run() {
        Runnable next;
        while ((next = ((Scheduler) target).work.poll()) != null) {
            next.run();
        }
    }

    /** Kind 15: one index backfill run. */
    @Override
    public Object get() {
        return ((IndexBackfiller) target).backfill();
    }
}
