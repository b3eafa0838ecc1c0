package app.messaging;

/** A query as the backend runs it: the parent path of its collection, the collection id and the limit. */
public final class CoreTarget {
    public final String parent, collectionId;
    public final long limit;

    CoreTarget(String parent, String collectionId, long limit) {
        this.parent = parent;
        this.collectionId = collectionId;
        this.limit = limit;
    }
}
