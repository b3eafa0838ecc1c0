package mutation;

import java.util.Map;

import model.CollectionRoot;
import model.Document;
import proto.Precondition;
import proto.Value;

/** A write of one document: its whole data, or a delete when value is null. */
public class Mutation {
    public final CollectionRoot key;
    public final Map<String, Value> value;
    public final Precondition precondition;

    public Mutation(CollectionRoot key, Map<String, Value> value, Precondition precondition) {
        this.key = key;
        this.value = value;
        this.precondition = precondition;
    }

    /** Applies the write to the document: acknowledged at result's version, or locally when result is null. */
    public void apply(Document doc, MutationResult result) {
        if (result != null) doc.version = result.version;
        doc.data = value;
        doc.state = value == null ? Document.State.DELETED : Document.State.FOUND;
    }
}
