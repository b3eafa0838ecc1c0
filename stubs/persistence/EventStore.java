package persistence;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.StringJoiner;

import scheduling.DroppedEvent;
import sync.CriticalSection;
import sync.SyncGuard;
import transport.TransportEvent;

/** The transport runtime's event store: SQLite tables of stored events and of dropped-event counts. */
public class EventStore implements SyncGuard {
    final SQLiteDatabase db;

    public EventStore(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, transport_name TEXT, payload BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason TEXT, events_dropped_count INTEGER,"
                + " PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (event_id INTEGER, name TEXT, value TEXT)");
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    /** The ids as an SQL list: "(1, 2)". */
    public static String toIdList(Iterable<?> ids) {
        StringJoiner list = new StringJoiner(", ", "(", ")");
        for (Object id : ids) list.add(String.valueOf((long) (Long) id));
        return list.toString();
    }

    /** Adds the event's count to its transport's dropped count for its reason. */
    public void record(DroppedEvent event) {
        db.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason)"
                + " DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[] {event.transportName(), event.reason().name(), event.count()});
    }

    /** Stores the event with its metadata; returns its id. */
    public long persist(TransportEvent event) {
        ContentValues row = new ContentValues();
        row.put("transport_name", event.transportName);
        row.put("payload", event.payload);
        long id = db.insert("events", null, row);
        event.metadata.forEach((name, value) -> db.execSQL("INSERT INTO event_metadata VALUES (?, ?, ?)", new Object[] {id, name, value}));
        return id;
    }

    public Object runCritical(CriticalSection section) {
        db.beginTransaction();
        try {
            Object result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
