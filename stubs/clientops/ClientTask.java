package clientops;

import java.util.concurrent.Callable;

import app.messaging.Client;
import support.TransactionRunner;
import util.Function;

/** Work the client runs on its queue; kind 2 runs a transaction and yields the task of its outcome. */
public class ClientTask implements Callable<Object> {
    public final Client client;
    public final Object request;
    public final Object callback;
    public final int kind;

    public ClientTask(Client client, Object request, Object callback, int kind) {
        this.client = client;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    /** The runner's attempts are dispatch.DispatchTask kind 7. */
    public Object call() {
        TransactionRunner runner = new TransactionRunner(client.worker, client.remoteStore, (Function) callback);
        return runner.completion.task;
    }
}
