package util;

import async.TimerKind;
import com.google.android.gms.internal.ads.hj1;
import com.google.android.gms.internal.ads.lo;
import dispatch.DispatchTask;
import java.util.concurrent.TimeUnit;
import tasks.Task;
import tasks.TaskSource;

/** A serial work queue: what is enqueued runs in order on its executor's one thread. */
public class AsyncQueue {
    public final QueueExecutor executor = new QueueExecutor();
    volatile Thread thread;

    {
        executor.execute(() -> thread = Thread.currentThread());
    }

    public Task enqueue(Runnable work) {
        TaskSource done = new TaskSource();
        executor.execute(() -> {
            work.run();
            done.setResult(null);
        });
        return done.task;
    }

    /** Runs work on the queue after delay milliseconds, unless its handle is marked done first. */
    public lo schedule(TimerKind kind, long delay, Runnable work) {
        lo task = new lo(this, work);
        task.G = executor.schedule(new DispatchTask(14, task), delay, TimeUnit.MILLISECONDS);
        return task;
    }

    public void verifyOnQueue() {
        hj1.u("We are running on the wrong thread", Thread.currentThread() == thread);
    }
}
