package remote;

import util.AsyncQueue;

/** The RPC channel as the datastore uses it: its calls, queue and credentials. */
public class RemoteConnection {
    public final CallProvider callFactory;
    public final AsyncQueue asyncQueue;
    public final CredentialsProvider authProvider = new CredentialsProvider();
    public final CredentialsProvider appCheckProvider = new CredentialsProvider();

    public RemoteConnection(CallProvider callFactory, AsyncQueue asyncQueue) {
        this.callFactory = callFactory;
        this.asyncQueue = asyncQueue;
    }
}
