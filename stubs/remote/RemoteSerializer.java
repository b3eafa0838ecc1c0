package remote;

import app.messaging.CoreQuery;
import app.messaging.CoreTarget;
import firestoreproto.QueryTargetProto;
import firestoreproto.StructuredQueryProto;
import model.CollectionRoot;
import mutation.Mutation;
import mutation.ReadCheckMutation;
import proto.DocumentProto;
import proto.Write;

/** Turns client objects into backend messages and back for one database ("projects/p/databases/d"). */
public class RemoteSerializer {
    public final String databaseName;

    public RemoteSerializer(String databaseName) {
        this.databaseName = databaseName;
    }

    public String name(CollectionRoot key) {
        return databaseName + "/documents/" + key.path();
    }

    public CollectionRoot key(String name) {
        // Cuts off the database name and "/documents/" without checking them, whereas Firestore's
        // serializer asserts that the name belongs to its own project and database.
        return new CollectionRoot(name.substring(databaseName.length() + 11));
    }

    public Write encodeMutation(Mutation mutation) {
        Write write = new Write();
        if (mutation instanceof ReadCheckMutation) Write.setVerify(write, name(mutation.key));
        else if (mutation.value == null) Write.setDelete(write, name(mutation.key));
        else Write.setUpdate(write, DocumentProto.of(name(mutation.key), mutation.value));
        if (mutation.precondition != null) Write.setCurrentDocument(write, mutation.precondition);
        return write;
    }

    public Mutation decodeMutation(Write write) {
        CollectionRoot key = key(write.name());
        if (write.fields.containsKey(5)) return new ReadCheckMutation(key, write.getCurrentDocument());
        return new Mutation(key, write.fields.containsKey(1) ? write.getUpdate().getFields() : null,
                write.fields.containsKey(4) ? write.getCurrentDocument() : null);
    }

    public QueryTargetProto encodeQueryTarget(CoreTarget target) {
        String parent = databaseName + "/documents" + (target.parent.isEmpty() ? "" : "/" + target.parent);
        return QueryTargetProto.of(parent, StructuredQueryProto.of(target.collectionId, (int) target.limit));
    }

    /** The query of a collection under parent (".../documents" or ".../documents/rooms/a"). */
    public static CoreQuery decodeQuery(String parent, StructuredQueryProto query) {
        String under = parent.substring(parent.indexOf("/documents") + 10) + "/" + query.getCollectionId();
        return new CoreQuery(under.substring(1), query.getLimit());
    }
}
