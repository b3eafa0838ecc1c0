package bundle;

import app.messaging.CoreQuery;

/** A bundle's query with its limit type: 1 for first results, 2 for last. */
public class BundledQuery {
    public final CoreQuery query;
    public final int limitType;

    public BundledQuery(CoreQuery query, int limitType) {
        this.query = query;
        this.limitType = limitType;
    }
}
