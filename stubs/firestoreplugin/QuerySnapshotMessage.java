package firestoreplugin;

import java.util.LinkedHashMap;
import java.util.Map;

/** The snapshot's documents: each one's data by its path. */
public class QuerySnapshotMessage {
  public final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
}
