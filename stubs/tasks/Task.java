package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import util.DirectExecutors;

/** A result that arrives later; listeners and continuations run once it is settled. */
public class Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    void settle(Object value, Exception error) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = error;
            run = new ArrayList<>(waiting);
        }
        run.forEach(Runnable::run);
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * In this stub an unfinished task returns null here, whereas Play services' getResult throws
     * IllegalStateException.
     */
    public Object getResult() {
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task addOnCompleteListener(Executor executor, CompleteListener listener) {
        Runnable run = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!complete) {
                waiting.add(run);
                return this;
            }
        }
        run.run();
        return this;
    }

    public Task addSuccessListener(Executor executor, SuccessListener listener) {
        return addOnCompleteListener(executor, t -> { if (t.isSuccessful()) listener.onSuccess(result); });
    }

    /**
     * Here the listener runs on the thread that settles the task, while Play services runs failure
     * listeners added without an executor on the main thread.
     */
    public Task addFailureListener(FailureListener listener) {
        return addOnCompleteListener(DirectExecutors.IMMEDIATE, t -> { if (!t.isSuccessful()) listener.onFailure(exception); });
    }

    /** A task of what next returns for this one. */
    public Task continueWith(Executor executor, Continuation next) {
        return chain(executor, next, false);
    }

    /** A task that settles as the task next returns does. */
    public Task continueWithTask(Executor executor, Continuation next) {
        return chain(executor, next, true);
    }

    private Task chain(Executor executor, Continuation next, boolean nested) {
        TaskSource source = new TaskSource();
        addOnCompleteListener(executor, t -> {
            try {
                Object out = next.then(t);
                if (!nested) source.setResult(out);
                else ((Task) out).addOnCompleteListener(DirectExecutors.IMMEDIATE, n -> source.task.settle(n.result, n.exception));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.task;
    }
}
