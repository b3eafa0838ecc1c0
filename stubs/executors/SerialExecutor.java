package executors;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in order, on a base executor. */
public final class SerialExecutor implements Executor {
    final Executor serial;

    public SerialExecutor(Executor base) {
        serial = MoreExecutors.newSequentialExecutor(base);
    }

    @Override
    public void execute(Runnable task) {
        serial.execute(task);
    }
}
