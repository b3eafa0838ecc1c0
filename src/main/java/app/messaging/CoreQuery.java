package app.messaging;

import model.Document;

/** A query of the documents directly in one collection, up to limit of them (-1: no limit). */
public class CoreQuery {
    public final String path;
    public final long limit;

    public CoreQuery(String path, long limit) {
        this.path = path;
        this.limit = limit;
    }

    public boolean matches(Document doc) {
        String docPath = doc.key.path();
        return docPath.startsWith(path + "/") && docPath.indexOf('/', path.length() + 1) < 0;
    }
}
