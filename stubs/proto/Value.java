package proto;

import com.google.protobuf.ProtoMessage;

/** A Firestore field value (google.firestore.v1.Value): integer_value 2, double_value 3 or null_value 11. */
public class Value extends ProtoMessage {
    public static Value of(Object number) {
        Value value = new Value();
        if (number == null) set(value, 11, 0);
        else set(value, number instanceof Double ? 3 : 2, number);
        return value;
    }

    /** A Long, a Double or null. */
    public Object get() {
        return fields.containsKey(2) ? (Object) num(2) : fields.containsKey(3) ? (Object) dbl(3) : null;
    }
}
