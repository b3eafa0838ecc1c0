package firestoreproto;

import com.google.protobuf.ProtoMessage;

public final class CountProto extends ProtoMessage {
  public static CountProto getDefault() {
    return new CountProto();
  }
}
