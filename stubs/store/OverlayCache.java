package store;

import android.database.Cursor;

import model.CollectionRoot;
import mutation.Mutation;

/** One user's overlays: per document, the write that gives its local view, tagged with the largest batch id behind it. */
public class OverlayCache {
    final SqlPersistence db;
    final String uid;

    public OverlayCache(SqlPersistence db, String uid) {
        this.db = db;
        this.uid = uid;
    }

    public Mutation get(CollectionRoot key) {
        return (Mutation) db.query("SELECT overlay_mutation FROM document_overlays WHERE uid = ? AND path = ?", uid, key.path())
                .first(row -> row == null ? null : db.serializer.decodeMutation(((Cursor) row).getBlob(0)));
    }

    public void save(int largestBatchId, Mutation overlay) {
        db.execute("INSERT OR REPLACE INTO document_overlays (uid, path, largest_batch_id, overlay_mutation) VALUES (?, ?, ?, ?)",
                uid, overlay.key.path(), largestBatchId, db.serializer.remoteSerializer.encodeMutation(overlay).toByteArray());
    }

    /** Drops the overlays that the batch was the last to touch. */
    public void release(int batchId) {
        db.execute("DELETE FROM document_overlays WHERE uid = ? AND largest_batch_id = ?", uid, batchId);
    }
}
