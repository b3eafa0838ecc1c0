package firestoreapi;

import java.util.List;
import model.Document;

public record QuerySnapshot(List<Document> documents) {
}
