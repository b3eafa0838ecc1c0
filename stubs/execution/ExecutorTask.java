package execution;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.Task;
import tasks.TaskSource;

/** Kind 8: calls the work, whose task settles the source on the executor. */
public class ExecutorTask implements Runnable {
    final Callable<?> work;
    final Executor executor;
    final TaskSource source;

    public ExecutorTask(Callable<?> work, Executor executor, TaskSource source, int kind) {
        this.work = work;
        this.executor = executor;
        this.source = source;
    }

    public void run() {
        try {
            ((Task) work.call()).addOnCompleteListener(executor, t -> {
                if (t.isSuccessful()) source.setResult(t.getResult());
                else source.setException(t.getException());
            });
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
