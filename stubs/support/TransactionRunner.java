package support;

import remote.RemoteClient;
import tasks.Task;
import tasks.TaskSource;
import util.AsyncQueue;
import util.Function;

/** Runs a transaction's update function against the remote store; completion settles with its outcome. */
public class TransactionRunner {
    public final AsyncQueue queue;
    public final RemoteClient client;
    public final Function function;
    public final TaskSource completion = new TaskSource();

    public TransactionRunner(AsyncQueue queue, RemoteClient client, Function function) {
        this.queue = queue;
        this.client = client;
        this.function = function;
    }

    /** A failed attempt fails the transaction with the attempt's error. */
    public void handleFailure(Task task) {
        completion.setException(task.getException());
    }
}
