package bundle;

import app.messaging.CoreQuery;

/** A bundle's query with its limit type: 1 for first results, 2 for last. */
public record BundledQuery(CoreQuery query, int limitType) {
}
