package firestoreapi;

import app.dispatch.DispatchCallback;
import app.messaging.Client;
import app.messaging.CoreQuery;
import com.google.firebase.firestore.FirebaseFirestore;
import firestoreproto.FirestoreRpcs;
import helpers.TaskHelpers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import local.LocalStore;
import model.CollectionRoot;
import model.Document;
import model.Version;
import proto.DocumentProto;
import proto.RunQueryResponse;
import remote.Datastore;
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

  /** The query's documents: for SERVER as the backend answers them, else as the local store has them. */
  public Task get(Source source) {
    Client client = firestore.k;
    if (source == Source.SERVER) {
      if (!client.remoteStore.networkAvailable) {
        return TaskHelpers.forException(new StoreException("Failed to get documents from server.", StatusCode.UNAVAILABLE));
      }
      Datastore datastore = client.remoteStore.datastore;
      // The backend selects the first documents, so a query of the last ones asks for all and keeps the last.
      CoreQuery asked = query.limitType == 2 ? new CoreQuery(query.path, -1) : query;
      TaskSource response = new TaskSource();
      datastore.connection.callFactory.createCall(FirestoreRpcs.runQueryMethod()).addOnCompleteListener(datastore.connection.asyncQueue.executor,
          new DispatchCallback(datastore.connection, response, datastore.serializer.encodeQueryTarget(asked.toTarget(asked.explicitOrder)), 10));
      return response.task.continueWith(datastore.worker.executor, task -> {
        if (!task.isSuccessful()) throw task.getException();
        List<Document> found = new ArrayList<>();
        for (DocumentProto doc : ((RunQueryResponse) task.getResult()).getDocuments()) {
          found.add(new Document(datastore.serializer.key(doc.getName()), new Version(doc.getUpdateTime()), doc.getFields(), Document.State.FOUND));
        }
        return new QuerySnapshot(limited(found));
      });
    }
    // Here every source other than SERVER reads only the local store, while Firestore's DEFAULT
    // asks the server first and falls back to the cache when offline.
    LocalStore store = client.localStore;
    TaskSource result = new TaskSource();
    client.worker.enqueue(() -> {
      List<CollectionRoot> keys = new ArrayList<>();
      // Matches stay in path order whatever the query orders by, while Firestore sorts results by
      // the query's ordering.
      store.persistence.query("SELECT path FROM remote_documents WHERE path LIKE ? ORDER BY path", query.path + "/%")
          .forEach(row -> keys.add(new CollectionRoot(row.getString(0))));
      Map<CollectionRoot, Document> docs = store.localDocuments.getDocuments(keys);
      List<Document> found = new ArrayList<>();
      for (CollectionRoot key : keys) {
        Document doc = docs.get(key);
        if (doc.data != null && query.matches(doc)) found.add(doc);
      }
      result.setResult(new QuerySnapshot(limited(found)));
    });
    return result.task;
  }

  /** The first limit documents or, for a query of the last ones, the last limit. */
  List<Document> limited(List<Document> docs) {
    if (query.limit < 0 || docs.size() <= query.limit) return docs;
    int n = (int) query.limit;
    return query.limitType == 2 ? docs.subList(docs.size() - n, docs.size()) : docs.subList(0, n);
  }
}
