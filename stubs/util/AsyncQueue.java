package util;

import tasks.Task;
import tasks.TaskSource;

/** A serial work queue: what is enqueued runs in order on its executor's one thread. */
public class AsyncQueue {
    public final QueueExecutor executor = new QueueExecutor();

    public Task enqueue(Runnable work) {
        TaskSource done = new TaskSource();
        executor.execute(() -> {
            work.run();
            done.setResult(null);
        });
        return done.task;
    }
}
