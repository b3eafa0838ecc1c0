package firestoreapi;

import java.util.Map;
import proto.Value;

/** An aggregation's results by alias. */
public class AggregateSnapshot {
  final Map<String, Value> data;

  public AggregateSnapshot(Map<String, Value> data) {
    this.data = data;
  }

  /** A Long, a Double or null. */
  public Object get(AggregateField field) {
    Value value = data.get(field.alias);
    // An alias the query did not request gives null here, while Firestore throws
    // IllegalArgumentException.
    return value == null ? null : value.get();
  }

  public long getCount() {
    return (Long) get(new CountField());
  }

  public Double getDouble(AggregateField field) {
    Number value = (Number) get(field);
    return value == null ? null : value.doubleValue();
  }
}
