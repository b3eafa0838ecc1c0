package mapping;

import tasks.Continuation;
import tasks.Task;

/** Kind 24: success maps to null, a failure is rethrown. */
public class ResultMapper implements Continuation {
    public ResultMapper(int kind) {
    }

    public Object then(Task task) throws Exception {
        if (!task.isSuccessful()) throw task.getException();
        return null;
    }
}
