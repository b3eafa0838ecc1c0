package firestoreproto;

import com.google.protobuf.ProtoMessage;
import java.util.function.Supplier;

/** Target.QueryTarget: parent 1, structured_query 2. */
public final class QueryTargetProto extends ProtoMessage {
  public static QueryTargetProto of(String parent, StructuredQueryProto query) {
    QueryTargetProto target = new QueryTargetProto();
    set(target, 1, parent);
    set(target, 2, query);
    return target;
  }

  public String getParent() { return str(1); }

  public StructuredQueryProto getStructuredQuery() { return msg(2, StructuredQueryProto::new); }

  @Override
  protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? StructuredQueryProto::new : null; }
}
