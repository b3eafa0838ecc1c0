package firestoreapi;

import app.dispatch.DispatchTask;
import app.messaging.Client;
import java.util.List;
import java.util.Map;
import tasks.Task;
import tasks.TaskSource;
import util.DirectExecutors;

public class AggregateQuery {
  public final FirestoreQuery query;
  public final List<AggregateField> fields;

  public AggregateQuery(FirestoreQuery query, List<AggregateField> fields) {
    this.query = query;
    this.fields = fields;
  }

  /** Runs the aggregation on the backend, from the client's queue. */
  public Task get() {
    // This takes no AggregateSource, while Firestore's AggregateQuery.get requires one.
    Client client = query.firestore.k;
    TaskSource source = new TaskSource();
    client.worker.enqueue(new DispatchTask(client, query.query, fields, source, 1));
    return source.task.continueWith(DirectExecutors.IMMEDIATE, task -> {
      if (!task.isSuccessful()) throw task.getException();
      return new AggregateSnapshot((Map) task.getResult());
    });
  }
}
