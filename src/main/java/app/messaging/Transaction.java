package app.messaging;

import java.util.ArrayList;
import java.util.HashMap;

import model.CollectionRoot;
import model.Version;
import mutation.Mutation;
import proto.Precondition;
import remote.Datastore;
import store.StoreException;

/** One transaction attempt: the versions it read, the writes it makes, committed once. */
public class Transaction {
    public final Datastore datastore;
    public final HashMap<CollectionRoot, Version> readVersions = new HashMap<>();
    public final ArrayList<Mutation> mutations = new ArrayList<>();
    public boolean committed;
    public StoreException lastError;

    public Transaction(Datastore datastore) {
        this.datastore = datastore;
    }

    /** A document read as missing must still be missing; one read at a version must still be at it. */
    public Precondition precondition(CollectionRoot key) {
        Version read = readVersions.get(key);
        return read.equals(Version.NONE) ? Precondition.exists(false) : Precondition.updateTime(read.timestamp());
    }
}
