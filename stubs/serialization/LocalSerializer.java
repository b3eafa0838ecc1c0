package serialization;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.o0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.CollectionRoot;
import model.Document;
import model.Version;
import mutation.Mutation;
import proto.CommitRequest;
import proto.DocumentProto;
import proto.Write;
import remote.RemoteSerializer;

/** Turns what the local store keeps into the bytes of its tables and back. */
public class LocalSerializer {
    public final RemoteSerializer remoteSerializer;

    public LocalSerializer(RemoteSerializer remoteSerializer) {
        this.remoteSerializer = remoteSerializer;
    }

    /**
     * Firestore's LocalSerializer wraps each document in a MaybeDocument that marks it found,
     * deleted or unknown and records whether mutations were committed; this stub writes only name,
     * fields and update time.
     */
    public byte[] encode(Document doc) {
        DocumentProto proto = DocumentProto.of(remoteSerializer.name(doc.key), doc.data == null ? Map.of() : doc.data);
        DocumentProto.setUpdateTime(proto, doc.version.timestamp());
        return proto.toByteArray();
    }

    public Document decode(CollectionRoot key, int state, byte[] contents) {
        DocumentProto proto = parse(new DocumentProto(), contents);
        Document.State found = Document.State.values()[state];
        return new Document(key, new Version(proto.getUpdateTime()), found == Document.State.FOUND ? proto.getFields() : null, found);
    }

    public Mutation decodeMutation(byte[] write) {
        return remoteSerializer.decodeMutation(parse(new Write(), write));
    }

    /** A stored batch's writes (field 2, as in a CommitRequest). */
    public List<Mutation> decodeBatch(byte[] batch) {
        List<Mutation> mutations = new ArrayList<>();
        for (Write write : parse(new CommitRequest(), batch).getWrites()) mutations.add(remoteSerializer.decodeMutation(write));
        return mutations;
    }

    static <T extends ProtoMessage> T parse(T message, byte[] bytes) {
        try {
            return ProtoMessage.parse(message, bytes);
        } catch (o0 e) {
            throw new IllegalStateException(e);
        }
    }
}
