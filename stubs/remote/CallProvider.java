package remote;

import app.handlers.ActionDispatcher;
import rpc.MethodDescriptor;
import tasks.Task;
import util.AsyncQueue;

/** Creates calls once the channel is ready. */
public class CallProvider {
    public final Task channelTask;
    public final AsyncQueue queue;
    public Object callOptions;

    public CallProvider(Task channelTask, AsyncQueue queue) {
        this.channelTask = channelTask;
        this.queue = queue;
    }

    public Task createCall(MethodDescriptor method) {
        return channelTask.continueWithTask(queue.executor, new ActionDispatcher(this, 13, method));
    }
}
