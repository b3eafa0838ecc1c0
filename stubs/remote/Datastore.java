package remote;

import util.AsyncQueue;

/** The backend as the client reaches it: serializer, connection and the worker that maps responses. */
public class Datastore {
    public final RemoteSerializer serializer;
    public final RemoteConnection connection;
    public final AsyncQueue worker;

    public Datastore(RemoteSerializer serializer, RemoteConnection connection, AsyncQueue worker) {
        this.serializer = serializer;
        this.connection = connection;
        this.worker = worker;
    }
}
