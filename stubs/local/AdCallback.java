package local;

import android.database.Cursor;

import app.handlers.ActionDispatcher;
import bundle.BundleInfo;
import model.Version;
import serialization.LocalSerializer;
import store.SqlPersistence;
import time.Timestamp;

/** The bundle cache: loaded bundles and their named queries. */
public class AdCallback {
    final SqlPersistence db;
    public final LocalSerializer serializerSource;

    public AdCallback(SqlPersistence db) {
        this.db = db;
        serializerSource = db.serializer;
    }

    public BundleInfo getBundleInfo(String id) {
        // Only the create time is read here, while Firestore's SQLite bundle cache also loads the
        // schema version, document count and byte size.
        return (BundleInfo) db.query("SELECT create_time_seconds, create_time_nanos FROM bundles WHERE bundle_id = ?", id).first(row ->
                row == null ? null : new BundleInfo(id, new Version(new Timestamp(((Cursor) row).getLong(0), ((Cursor) row).getInt(1)))));
    }

    /** The named query, or null. */
    public Object getEntry(String name) {
        return db.query("SELECT read_time_seconds, read_time_nanos, bundled_query_proto FROM named_queries WHERE name = ?", name)
                .first(new ActionDispatcher(this, 2, name));
    }
}
