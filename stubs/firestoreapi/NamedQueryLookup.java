package firestoreapi;

import app.handlers.ActionDispatcher;
import app.messaging.Client;
import local.LocalStore;
import tasks.TaskSource;
import util.Function;

/** Kind 0: a task of the client's named query (from its bundle cache, on its queue), or of null. */
public final class NamedQueryLookup implements Function {
  final String name;
  final int kind;

  public NamedQueryLookup(String name, int kind) {
    this.name = name;
    this.kind = kind;
  }

  public Object apply(Object input) {
    Client client = (Client) input;
    LocalStore store = client.localStore;
    TaskSource found = new TaskSource();
    client.worker.enqueue(() -> found.setResult(store.persistence.runTransaction("Get named query", new ActionDispatcher(store, 10, name))));
    return found.task;
  }
}
