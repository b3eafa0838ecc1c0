package app.messaging;

import java.util.HashSet;
import java.util.Set;

import local.LocalStore;
import remote.RemoteClient;
import util.Function;
import util.AsyncQueue;

/** The Firestore client: its worker queue, remote store and snapshots-in-sync subscribers. */
public class Client {
    public final AsyncQueue worker = new AsyncQueue();
    public final RemoteClient remoteStore;
    public final Set<Subscriber> syncSubscribers = new HashSet<>();
    public LocalStore localStore;

    public Client(RemoteClient remoteStore) {
        this.remoteStore = remoteStore;
    }

    public void ensureStarted() {
        if (worker.executor.isShutdown()) throw new IllegalStateException("The client has already been terminated");
    }

    /** What call makes of this started client. */
    public Object findNamedQuery(Function call) {
        ensureStarted();
        return call.apply(this);
    }
}
