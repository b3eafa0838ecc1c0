package results;

import java.util.List;

import collections.VersionMap;
import com.google.protobuf.k_2;
import model.Version;
import mutation.MutationBatch;
import mutation.MutationResult;

/** The backend's acknowledgement of a write batch: one result per mutation, at the commit version. */
public class Subscription {
    public final MutationBatch batch;
    public final Version commitVersion;
    public final List<MutationResult> results;
    public final k_2 streamToken;
    public final VersionMap docVersions = new VersionMap();

    public Subscription(MutationBatch batch, Version commitVersion, List<MutationResult> results, k_2 streamToken) {
        this.batch = batch;
        this.commitVersion = commitVersion;
        this.results = results;
        this.streamToken = streamToken;
        // There is no check that the result and mutation counts match, unlike Firestore's
        // MutationBatchResult.create, which asserts it.
        for (int i = 0; i < results.size(); i++) docVersions.put(batch.mutations.get(i).key, results.get(i).version);
    }
}
