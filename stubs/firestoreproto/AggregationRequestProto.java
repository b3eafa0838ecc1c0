package firestoreproto;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import java.util.function.Supplier;

public final class AggregationRequestProto extends ProtoMessage {
  public static b0_2 newBuilder() {
    return new b0_2(new AggregationRequestProto());
  }

  public static void setParent(AggregationRequestProto m, String v) { set(m, 1, v); }

  public static void setQuery(AggregationRequestProto m, AggregationQueryProto v) { set(m, 2, v); }

  @Override
  protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? AggregationQueryProto::new : null; }
}
