package remote;

/** The remote store: the datastore and whether the network is there. */
public class RemoteClient {
    public final Datastore datastore;
    public boolean networkAvailable = true;

    public RemoteClient(Datastore datastore) {
        this.datastore = datastore;
    }
}
