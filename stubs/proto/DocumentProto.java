/*
 * There is no create_time, field 3 of Firestore's Document message.
 */
package proto;

import com.google.protobuf.ProtoMessage;

import java.util.Map;
import java.util.function.Supplier;

import time.Timestamp;

/** google.firestore.v1.Document: name 1, fields 2, update_time 4. */
public class DocumentProto extends ProtoMessage {
    public static DocumentProto of(String name, Map<String, Value> fields) {
        DocumentProto doc = new DocumentProto();
        set(doc, 1, name);
        MapEntry.put(doc, 2, fields);
        return doc;
    }

    public static void setUpdateTime(DocumentProto doc, Timestamp time) { set(doc, 4, time); }

    public String getName() { return str(1); }

    public Map<String, Value> getFields() { return MapEntry.get(this, 2); }

    public Timestamp getUpdateTime() { return msg(4, Timestamp::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? MapEntry::new : field == 4 ? Timestamp::new : null; }
}
