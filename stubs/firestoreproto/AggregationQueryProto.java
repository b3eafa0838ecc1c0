package firestoreproto;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import java.util.List;
import java.util.function.Supplier;

/** StructuredAggregationQuery: structured_query 1, aggregations 3. */
public final class AggregationQueryProto extends ProtoMessage {
  public static b0_2 newBuilder() {
    return new b0_2(new AggregationQueryProto());
  }

  public static void setStructuredQuery(AggregationQueryProto m, StructuredQueryProto v) { set(m, 1, v); }

  public static void addAllAggregations(AggregationQueryProto m, List<AggregationProto> v) { v.forEach(a -> add(m, 3, a)); }

  @Override
  protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? StructuredQueryProto::new : field == 3 ? AggregationProto::new : null; }
}
