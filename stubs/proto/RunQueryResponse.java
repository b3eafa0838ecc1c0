package proto;

import com.google.protobuf.ProtoMessage;

import java.util.List;
import java.util.function.Supplier;

/** RunQueryResponse: document 1, here repeated, as the backend stand-in answers a query in one response. */
public class RunQueryResponse extends ProtoMessage {
    public static void addDocument(RunQueryResponse r, DocumentProto doc) { add(r, 1, doc); }

    public List<DocumentProto> getDocuments() { return msgs(1, DocumentProto::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? DocumentProto::new : null; }
}
