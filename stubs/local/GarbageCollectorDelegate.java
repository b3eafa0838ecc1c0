package local;

import android.database.DatabaseUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import store.SqlPersistence;

/** LRU bookkeeping in the persistence: targets and orphaned documents (in no target) with sequence numbers. */
public class GarbageCollectorDelegate {
    static final String ORPHANED = " FROM remote_documents WHERE path NOT IN (SELECT path FROM target_documents)";
    final SqlPersistence db;

    public GarbageCollectorDelegate(SqlPersistence db) {
        this.db = db;
    }

    public long getByteSize() {
        return DatabaseUtils.longForQuery(db.db, "PRAGMA page_count", null) * DatabaseUtils.longForQuery(db.db, "PRAGMA page_size", null);
    }

    public long getSequenceNumberCount() {
        return DatabaseUtils.longForQuery(db.db, "SELECT (SELECT COUNT(*) FROM targets) + (SELECT COUNT(*)" + ORPHANED + ")", null);
    }

    public void forEachTarget(Consumer<Object> consumer) {
        db.query("SELECT sequence_number FROM targets").forEach(row -> consumer.accept(row.getLong(0)));
    }

    public void forEachOrphanedDocument(Consumer<Object> consumer) {
        db.query("SELECT sequence_number" + ORPHANED).forEach(row -> consumer.accept(row.getLong(0)));
    }

    /** Removes the targets at or below upperBound that are not active, with their documents' memberships. */
    public int removeTargets(long upperBound, SparseArray<?> activeTargets) {
        List<Integer> ids = new ArrayList<>();
        db.query("SELECT target_id FROM targets WHERE sequence_number <= ?", upperBound).forEach(row -> ids.add(row.getInt(0)));
        int removed = 0;
        for (int id : ids) {
            if (activeTargets.get(id) != null) continue;
            db.execute("DELETE FROM target_documents WHERE target_id = ?", id);
            removed += db.execute("DELETE FROM targets WHERE target_id = ?", id);
        }
        return removed;
    }

    public int removeOrphanedDocuments(long upperBound) {
        return db.execute("DELETE" + ORPHANED + " AND sequence_number <= ?", upperBound);
    }
}
