package firestoreproto;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;
import java.util.function.Supplier;

public final class AvgProto extends ProtoMessage {
  public static b0_2 newBuilder() {
    return new b0_2(new AvgProto());
  }

  public static void setField(AvgProto m, FieldRefProto v) { set(m, 1, v); }

  @Override
  protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? FieldRefProto::new : null; }
}
