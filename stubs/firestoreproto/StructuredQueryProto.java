package firestoreproto;

import com.google.protobuf.ProtoMessage;
import java.util.function.Supplier;

/** StructuredQuery: from 2 (a CollectionSelector, collection_id 2), limit 5 (an Int32Value, value 1). */
public class StructuredQueryProto extends ProtoMessage {
    public static class Part extends ProtoMessage {
    }

    public static StructuredQueryProto of(String collectionId, int limit) {
        StructuredQueryProto query = new StructuredQueryProto();
        Part from = new Part();
        set(from, 2, collectionId);
        set(query, 2, from);
        if (limit >= 0) {
            Part value = new Part();
            set(value, 1, limit);
            set(query, 5, value);
        }
        return query;
    }

    public String getCollectionId() { return msg(2, Part::new).str(2); }

    /** The limit, or -1 for none. */
    public long getLimit() { return fields.containsKey(5) ? msg(5, Part::new).num(1) : -1; }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 || field == 5 ? Part::new : null; }
}
