package store;

import android.database.Cursor;
import java.util.Set;
import java.util.function.Consumer;

/** Reads one result row: kind 3 flags a BUILD_OVERLAYS migration, kind 4 collects a uid. */
public final class RowHandler implements Consumer<Cursor> {
    public final int kind;
    public final Object target;

    public RowHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Cursor row) {
        switch (kind) {
            case 3:
                if ("BUILD_OVERLAYS".equals(row.getString(0))) {
                    ((Boolean[]) target)[0] = Boolean.TRUE;
                }
                break;
            default:
                ((Set) target).add(row.getString(0));
                break;
        }
    }
}
