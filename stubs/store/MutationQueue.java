package store;

import com.google.protobuf.k_2;

import java.util.ArrayList;
import java.util.List;

import mutation.MutationBatch;

/** One user's write batches still waiting for the backend, in batch id order. */
public class MutationQueue {
    final SqlPersistence db;
    final String uid;
    final IndexManager indexManager;

    public MutationQueue(SqlPersistence db, String uid, IndexManager indexManager) {
        this.db = db;
        this.uid = uid;
        this.indexManager = indexManager;
    }

    public List<MutationBatch> entries() {
        List<MutationBatch> batches = new ArrayList<>();
        db.query("SELECT batch_id, mutations FROM mutations WHERE uid = ? ORDER BY batch_id", uid)
                .forEach(row -> batches.add(new MutationBatch(row.getInt(0), db.serializer.decodeBatch(row.getBlob(1)))));
        return batches;
    }

    /** Keeps the stream token that came with the batch's acknowledgement. */
    public void acknowledge(MutationBatch batch, k_2 streamToken) {
        db.execute("INSERT OR REPLACE INTO mutation_queues (uid, last_stream_token) VALUES (?, ?)", uid, streamToken.a);
    }

    public void remove(MutationBatch batch) {
        db.execute("DELETE FROM mutations WHERE uid = ? AND batch_id = ?", uid, batch.batchId);
    }

    /** The plain schema keeps no per-document index of batches that removal could leave dangling. */
    public void checkConsistency() {
    }
}
