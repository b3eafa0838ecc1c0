package app.messaging;

import java.util.ArrayList;
import java.util.List;

import model.Document;

/** A query of the documents directly in one collection, up to limit of them (-1: no limit). */
public class CoreQuery {
    public final String path;
    public final long limit;
    public final List<Object> explicitOrder = new ArrayList<>();
    public CoreTarget aggregateTarget;
    /** 1: the query answers the first limit documents; 2: the last. */
    public int limitType = 1;

    public CoreQuery(String path, long limit) {
        this.path = path;
        this.limit = limit;
    }

    public boolean matches(Document doc) {
        String docPath = doc.key.path();
        return docPath.startsWith(path + "/") && docPath.indexOf('/', path.length() + 1) < 0;
    }

    /** The target of this query, in the given order (a collection query keeps the documents' own order). */
    public CoreTarget toTarget(List<Object> orderBy) {
        int cut = path.lastIndexOf('/');
        return new CoreTarget(cut < 0 ? "" : path.substring(0, cut), path.substring(cut + 1), limit);
    }
}
