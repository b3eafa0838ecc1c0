package store;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import model.CollectionRoot;
import model.Document;
import model.Version;

/** The remote documents: each document's last known server state. */
public class DocumentCache {
    final SqlPersistence db;

    public DocumentCache(SqlPersistence db) {
        this.db = db;
    }

    /** The stored document, or an INVALID one at version NONE. */
    public Document getDocument(CollectionRoot key) {
        return (Document) db.query("SELECT state, contents FROM remote_documents WHERE path = ?", key.path()).first(row ->
                row == null ? new Document(key, Version.NONE, null, Document.State.INVALID)
                        : db.serializer.decode(key, ((Cursor) row).getInt(0), ((Cursor) row).getBlob(1)));
    }

    public Map<CollectionRoot, Document> getAll(Iterable<CollectionRoot> keys) {
        Map<CollectionRoot, Document> docs = new HashMap<>();
        for (CollectionRoot key : keys) docs.put(key, getDocument(key));
        return docs;
    }

    /**
     * Only the row is written; Firestore's SQLite cache also asserts a read time other than NONE
     * and indexes the collection parent.
     */
    public void saveDocument(Document doc, Version readTime) {
        db.execute("INSERT OR REPLACE INTO remote_documents (path, state, read_time_seconds, read_time_nanos, contents) VALUES (?, ?, ?, ?, ?)",
                doc.key.path(), doc.state.ordinal(), readTime.timestamp().seconds(), readTime.timestamp().nanos(), db.serializer.encode(doc));
    }
}
