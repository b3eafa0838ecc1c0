package store;

/** Indexes the remote documents that have no index entry yet, a batch at a time. */
public final class IndexBackfiller {
    public static final long scheduleDelay = 60000;
    public final SqlPersistence persistence;

    public IndexBackfiller(SqlPersistence persistence) {
        this.persistence = persistence;
    }

    /** Returns how many documents it indexed. */
    public int backfill() {
        return persistence.execute("INSERT INTO index_entries (path) SELECT path FROM remote_documents"
                + " WHERE path NOT IN (SELECT path FROM index_entries) LIMIT ?", 50);
    }
}
