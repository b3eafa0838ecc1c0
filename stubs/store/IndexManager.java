package store;

/** One user's index over the index_entries table that the index backfill fills. */
public final class IndexManager {
    final SqlPersistence db;
    final String uid;

    public IndexManager(SqlPersistence db, String uid) {
        this.db = db;
        this.uid = uid;
    }
}
