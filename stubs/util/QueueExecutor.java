package util;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** One daemon thread that runs its work in order. */
public class QueueExecutor extends ScheduledThreadPoolExecutor {
    public QueueExecutor() {
        super(1, r -> {
            Thread thread = new Thread(r, "AsyncQueue");
            thread.setDaemon(true);
            return thread;
        });
    }
}
