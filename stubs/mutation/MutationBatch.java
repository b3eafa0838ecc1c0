package mutation;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import model.CollectionRoot;

/** Writes made together, pending until the backend acknowledges them. */
public class MutationBatch {
    public final int batchId;
    public final List<Mutation> mutations;

    public MutationBatch(int batchId, List<Mutation> mutations) {
        this.batchId = batchId;
        this.mutations = mutations;
    }

    public Set<CollectionRoot> getKeys() {
        Set<CollectionRoot> keys = new LinkedHashSet<>();
        for (Mutation mutation : mutations) keys.add(mutation.key);
        return keys;
    }
}
