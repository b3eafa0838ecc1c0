package store;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.function.Consumer;

import auth.Account;
import serialization.LocalSerializer;
import util.Function;
import util.Supplier;

/** The Firestore client's local database: SQLite, one plain table per cache. */
public class SqlPersistence {
    static final String[] SCHEMA = {
        "remote_documents (path TEXT PRIMARY KEY, state INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER,"
                + " sequence_number INTEGER DEFAULT 0, contents BLOB)",
        "mutation_queues (uid TEXT PRIMARY KEY, last_stream_token BLOB)",
        "mutations (uid TEXT, batch_id INTEGER, mutations BLOB, PRIMARY KEY (uid, batch_id))",
        "document_overlays (uid TEXT, path TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, path))",
        "named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB)",
        "bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER, create_time_nanos INTEGER)",
        "targets (target_id INTEGER PRIMARY KEY, sequence_number INTEGER)",
        "target_documents (target_id INTEGER, path TEXT)",
        "data_migrations (migration_name TEXT)",
        "index_entries (path TEXT PRIMARY KEY)"};
    public final SQLiteDatabase db;
    public final LocalSerializer serializer;
    public final DocumentCache documentCache;

    public SqlPersistence(SQLiteDatabase db, LocalSerializer serializer) {
        this.db = db;
        this.serializer = serializer;
        // Tables are created directly here; Firestore's SQLite persistence instead builds and
        // upgrades its schema through versioned migrations.
        for (String table : SCHEMA) db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        documentCache = new DocumentCache(this);
    }

    public MutationQueue mutationQueue(Account account, IndexManager indexManager) {
        return new MutationQueue(this, account.uid, indexManager);
    }

    public IndexManager indexManager(Account account) {
        return new IndexManager(this, account.uid);
    }

    public OverlayCache overlayCache(Account account) {
        return new OverlayCache(this, account.uid);
    }

    public Rows query(String sql, Object... args) {
        String[] strings = new String[args.length];
        // Each argument is bound as text, so a null becomes the string "null"; Firestore's query
        // binding keeps each value's SQLite type.
        for (int i = 0; i < args.length; i++) strings[i] = String.valueOf(args[i]);
        return new Rows(db.rawQuery(sql, strings));
    }

    /** Runs one statement; returns how many rows it changed. */
    public int execute(String sql, Object... args) {
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            for (int i = 0; i < args.length; i++) DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
            return statement.executeUpdateDelete();
        }
    }

    public Object runTransaction(String action, Supplier work) {
        db.beginTransaction();
        try {
            Object result = work.get();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** A query's rows, read once. */
    public static class Rows {
        final Cursor cursor;

        Rows(Cursor cursor) {
            this.cursor = cursor;
        }

        public void forEach(Consumer<Cursor> row) {
            try (Cursor c = cursor) {
                while (c.moveToNext()) row.accept(c);
            }
        }

        /** What row makes of the first row, or of null when there is none. */
        public Object first(Function row) {
            try (Cursor c = cursor) {
                // An empty result calls row with null; Firestore's firstValue returns null without
                // calling it.
                return row.apply(c.moveToFirst() ? c : null);
            }
        }
    }
}
