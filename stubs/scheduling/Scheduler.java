package scheduling;

import executors.SerialExecutor;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** Queues work and drains it on a serial executor. */
public final class Scheduler {
    public final Object executor;
    public final Queue<Runnable> work = new ConcurrentLinkedQueue<>();

    public Scheduler(Executor base) {
        executor = new SerialExecutor(base);
    }
}
