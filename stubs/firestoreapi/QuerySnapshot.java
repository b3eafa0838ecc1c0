package firestoreapi;

import java.util.List;
import model.Document;

public class QuerySnapshot {
  public final List<Document> documents;

  public QuerySnapshot(List<Document> documents) {
    this.documents = documents;
  }
}
