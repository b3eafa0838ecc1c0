package continuations;

import java.util.ArrayList;
import java.util.List;

import helpers.TaskHelpers;
import model.Version;
import mutation.MutationResult;
import proto.CommitResponse;
import proto.WriteResult;
import tasks.Continuation;
import tasks.Task;

/** Kind 16: a commit's response becomes one MutationResult per write; a failure is rethrown. */
public class SwitchContinuation implements Continuation {
    public final int kind;
    public final Object target;

    public SwitchContinuation(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object then(Task task) throws Exception {
        if (!task.isSuccessful()) throw task.getException();
        CommitResponse response = (CommitResponse) task.getResult();
        List<MutationResult> results = new ArrayList<>();
        for (WriteResult result : response.getWriteResults()) {
            results.add(new MutationResult(new Version(result.fields.containsKey(1) ? result.getUpdateTime() : response.getCommitTime()),
                    result.getTransformResults()));
        }
        return TaskHelpers.forResult(results);
    }
}
