package mutation;

import model.CollectionRoot;
import model.Document;
import proto.Precondition;

/** Writes nothing: only checks at commit that a document read in a transaction is unchanged. */
public class ReadCheckMutation extends Mutation {
    public ReadCheckMutation(CollectionRoot key, Precondition precondition) {
        super(key, null, precondition);
    }

    @Override
    public void apply(Document doc, MutationResult result) {
    }
}
