package local;

import android.util.SparseArray;

import auth.Account;
import store.DocumentCache;
import store.IndexManager;
import store.MutationQueue;
import store.OverlayCache;
import store.SqlPersistence;

/** The Firestore client's local store for one user, over its SQLite persistence. */
public class LocalStore {
    public final SqlPersistence persistence;
    public final DocumentCache documentsView;
    public final MutationQueue mutationQueue;
    public final OverlayCache batchStore;
    public final LocalDocuments localDocuments;
    public final AdCallback bundleCache;
    /** The targets being listened to, by target id; garbage collection keeps them. */
    public final SparseArray<Object> activeTargets = new SparseArray<>();

    public LocalStore(SqlPersistence persistence, String uid) {
        this.persistence = persistence;
        documentsView = persistence.documentCache;
        IndexManager indexManager = persistence.indexManager(new Account(uid));
        mutationQueue = persistence.mutationQueue(new Account(uid), indexManager);
        batchStore = new OverlayCache(persistence, uid);
        localDocuments = new LocalDocuments(documentsView, mutationQueue, batchStore, indexManager);
        bundleCache = new AdCallback(persistence);
    }
}
