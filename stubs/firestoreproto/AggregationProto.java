package firestoreproto;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import java.util.function.Supplier;

public final class AggregationProto extends ProtoMessage {
  public static b0_2 newBuilder() {
    return new b0_2(new AggregationProto());
  }

  public static void setCount(AggregationProto m, CountProto v) { set(m, 1, v); }

  public static void setSum(AggregationProto m, SumProto v) { set(m, 2, v); }

  public static void setAvg(AggregationProto m, AvgProto v) { set(m, 3, v); }

  public static void setAlias(AggregationProto m, String v) { set(m, 7, v); }

  @Override
  protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? CountProto::new : field == 2 ? SumProto::new : field == 3 ? AvgProto::new : null; }
}
