package app.messaging;

import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskSource;

/** Settles the source as the task it listens to settled. */
public final class CompletionListener implements SuccessListener, FailureListener {
    final TaskSource source;

    public CompletionListener(TaskSource source) {
        this.source = source;
    }

    public void onSuccess(Object result) {
        source.setResult(result);
    }

    public void onFailure(Exception e) {
        source.setException(e);
    }
}
