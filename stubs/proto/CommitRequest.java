/*
 * There is no transaction field, which Firestore's CommitRequest carries as field 3.
 */
package proto;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.b0_2;

import java.util.List;
import java.util.function.Supplier;

/** database 1, writes 2 (also the layout of a stored write batch's writes). */
public class CommitRequest extends ProtoMessage {
    static final CommitRequest DEFAULT = new CommitRequest();

    public static b0_2 newBuilder() { return new b0_2(new CommitRequest()); }

    public static CommitRequest getDefaultInstance() { return DEFAULT; }

    public static void setDatabase(CommitRequest r, String name) { set(r, 1, name); }

    public static void addWrite(CommitRequest r, Write w) { add(r, 2, w); }

    public List<Write> getWrites() { return msgs(2, Write::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? Write::new : null; }
}
