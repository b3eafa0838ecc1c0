package proto;

import com.google.protobuf.ProtoMessage;

/** A Firestore field value (google.firestore.v1.Value). */
public class Value extends ProtoMessage {
}
