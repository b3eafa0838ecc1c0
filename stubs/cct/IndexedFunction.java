package cct;

import bundle.NamedQuery;
import com.google.firebase.firestore.FirebaseFirestore;
import firestoreapi.FirestoreQuery;
import tasks.Continuation;
import tasks.Task;

/** Kind 11: the query of a found named query on the firestore, or null. */
public final class IndexedFunction implements Continuation {
  final int kind;
  final Object target;

  public IndexedFunction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public Object then(Task task) {
    NamedQuery found = (NamedQuery) task.getResult();
    if (found == null) return null;
    found.bundledQuery().query().limitType = found.bundledQuery().limitType();
    return new FirestoreQuery(found.bundledQuery().query(), (FirebaseFirestore) target);
  }
}
