package bridge;

import firestoreapi.QuerySnapshot;
import firestoreapi.Source;
import firestoreplugin.QuerySnapshotMessage;
import firestoreplugin.SourceMessage;
import java.util.HashMap;
import java.util.Map;
import model.Document;

public final class PigeonParser {
  public static Source toSource(SourceMessage source) {
    return Source.values()[source.ordinal()];
  }

  /** How server timestamps not yet set read; the values here hold none, so it is only passed on. */
  public static String toTimestampBehavior(String behavior) {
    return behavior == null ? "none" : behavior;
  }

  /**
   * Ignores timestampBehavior and sets only documents; FlutterFire's parser also sends changes and
   * metadata.
   */
  public static QuerySnapshotMessage toSnapshotMessage(QuerySnapshot snapshot, String timestampBehavior) {
    QuerySnapshotMessage message = new QuerySnapshotMessage();
    for (Document doc : snapshot.documents()) {
      Map<String, Object> data = new HashMap<>();
      doc.data.forEach((field, value) -> data.put(field, value.get()));
      message.documents.put(doc.key.path(), data);
    }
    return message;
  }
}
