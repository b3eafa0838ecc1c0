package store;

import java.util.Map;

/** An aggregate query's results by alias. */
public class ResultSnapshot {
    public final ResultSource source;
    public final Map<String, Object> data;

    public ResultSnapshot(ResultSource source, Map<String, Object> data) {
        this.source = source;
        this.data = data;
    }
}
