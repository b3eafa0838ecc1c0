package prefs;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

/** A queue of strings kept in SharedPreferences under key, each followed by separator. */
public final class StoredQueue {
    public final Object items = new ArrayDeque<String>();
    public final Object preferences;
    public final String key;
    public final String separator;

    public StoredQueue(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
