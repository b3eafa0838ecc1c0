package firestoreapi;

import app.messaging.Client;
import app.messaging.CoreQuery;
import com.google.firebase.firestore.FirebaseFirestore;
import helpers.TaskHelpers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import local.LocalStore;
import model.CollectionRoot;
import model.Document;
import store.StatusCode;
import store.StoreException;
import tasks.Task;
import tasks.TaskSource;

public class FirestoreQuery {
  public final CoreQuery query;
  public final FirebaseFirestore firestore;

  public FirestoreQuery(CoreQuery query, FirebaseFirestore firestore) {
    this.query = query;
    this.firestore = firestore;
  }

  /** The query's documents as the local store has them; the backend answers no queries, so SERVER fails. */
  public Task get(Source source) {
    if (source == Source.SERVER) {
      return TaskHelpers.forException(new StoreException("Failed to get documents from server.", StatusCode.UNAVAILABLE));
    }
    Client client = firestore.k;
    LocalStore store = client.localStore;
    TaskSource result = new TaskSource();
    client.worker.enqueue(() -> {
      List<CollectionRoot> keys = new ArrayList<>();
      store.persistence.query("SELECT path FROM remote_documents WHERE path LIKE ? ORDER BY path", query.path + "/%")
          .forEach(row -> keys.add(new CollectionRoot(row.getString(0))));
      Map<CollectionRoot, Document> docs = store.localDocuments.getDocuments(keys);
      List<Document> found = new ArrayList<>();
      for (CollectionRoot key : keys) {
        Document doc = docs.get(key);
        if (doc.data != null && query.matches(doc) && (query.limit < 0 || found.size() < query.limit)) found.add(doc);
      }
      result.setResult(new QuerySnapshot(found));
    });
    return result.task;
  }
}
