package app.messaging;

import java.util.HashSet;
import java.util.Set;

import remote.RemoteClient;
import util.AsyncQueue;

/** The Firestore client: its worker queue, remote store and snapshots-in-sync subscribers. */
public class Client {
    public final AsyncQueue worker = new AsyncQueue();
    public final RemoteClient remoteStore;
    public final Set<Subscriber> syncSubscribers = new HashSet<>();

    public Client(RemoteClient remoteStore) {
        this.remoteStore = remoteStore;
    }

    public void ensureStarted() {
        if (worker.executor.isShutdown()) throw new IllegalStateException("The client has already been terminated");
    }
}
