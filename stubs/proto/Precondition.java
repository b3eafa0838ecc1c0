package proto;

import com.google.protobuf.ProtoMessage;

import java.util.function.Supplier;

import time.Timestamp;

/** What must hold of a document for a write to apply: exists 1, or update_time 2. */
public class Precondition extends ProtoMessage {
    public static Precondition exists(boolean exists) {
        Precondition p = new Precondition();
        set(p, 1, exists);
        return p;
    }

    public static Precondition updateTime(Timestamp time) {
        Precondition p = new Precondition();
        set(p, 2, time);
        return p;
    }

    /** Whether the document (null when missing) meets this precondition. */
    public boolean holds(DocumentProto doc) {
        return fields.containsKey(1) ? (doc != null) == (num(1) != 0)
                : doc != null && doc.getUpdateTime().compareTo(msg(2, Timestamp::new)) == 0;
    }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? Timestamp::new : null; }
}
