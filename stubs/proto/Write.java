/*
 * Lacks the update mask and field transforms that Firestore's Write message carries.
 */
package proto;

import com.google.protobuf.ProtoMessage;
import java.util.function.Supplier;

/** google.firestore.v1.Write: update 1, delete 2, current_document 4, verify 5. */
public class Write extends ProtoMessage {
    public static void setUpdate(Write w, DocumentProto doc) { set(w, 1, doc); }

    public static void setDelete(Write w, String name) { set(w, 2, name); }

    public static void setCurrentDocument(Write w, Precondition p) { set(w, 4, p); }

    public static void setVerify(Write w, String name) { set(w, 5, name); }

    public DocumentProto getUpdate() { return msg(1, DocumentProto::new); }

    public Precondition getCurrentDocument() { return msg(4, Precondition::new); }

    /** The name of the document this write is about. */
    public String name() { return fields.containsKey(1) ? getUpdate().getName() : str(fields.containsKey(2) ? 2 : 5); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? DocumentProto::new : field == 4 ? Precondition::new : null; }
}
