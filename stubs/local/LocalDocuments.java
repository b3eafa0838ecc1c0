package local;

import java.util.Map;

import model.CollectionRoot;
import model.Document;
import mutation.Mutation;
import mutation.MutationBatch;
import store.DocumentCache;
import store.IndexManager;
import store.MutationQueue;
import store.OverlayCache;

/** The local view of documents: their remote state under the overlays of pending batches. */
public class LocalDocuments {
    public final DocumentCache remoteDocuments;
    final MutationQueue queue;
    final OverlayCache overlays;
    final IndexManager indexManager;

    public LocalDocuments(DocumentCache remoteDocuments, MutationQueue queue, OverlayCache overlays, IndexManager indexManager) {
        this.remoteDocuments = remoteDocuments;
        this.queue = queue;
        this.overlays = overlays;
        this.indexManager = indexManager;
    }

    /** Works out again, from the batches still pending, the overlays of these documents and saves them. */
    public void recalculate(Map<CollectionRoot, Document> docs) {
        for (MutationBatch batch : queue.entries()) {
            for (Mutation mutation : batch.mutations) {
                Document doc = docs.get(mutation.key);
                if (doc == null) continue;
                mutation.apply(doc, null);
                overlays.save(batch.batchId, new Mutation(doc.key, doc.data, null));
            }
        }
    }

    public Map<CollectionRoot, Document> getDocuments(Iterable<CollectionRoot> keys) {
        Map<CollectionRoot, Document> docs = remoteDocuments.getAll(keys);
        for (Document doc : docs.values()) {
            Mutation overlay = overlays.get(doc.key);
            if (overlay != null) overlay.apply(doc, null);
        }
        return docs;
    }
}
