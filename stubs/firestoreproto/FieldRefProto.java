package firestoreproto;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;

public final class FieldRefProto extends ProtoMessage {
  public static b0_2 newBuilder() {
    return new b0_2(new FieldRefProto());
  }

  public static void setFieldPath(FieldRefProto m, String v) { set(m, 2, v); }
}
