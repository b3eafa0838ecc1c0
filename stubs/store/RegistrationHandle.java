package store;

import app.messaging.Client;
import app.messaging.Subscriber;
import app.messaging.SubscriberTask;
import listeners.ListenerHandle;

/** A snapshots-in-sync subscriber's registration: dispose queues its removal. */
public class RegistrationHandle implements ListenerHandle {
    final Subscriber subscriber;
    final Client client;

    public RegistrationHandle(Subscriber subscriber, Client client) {
        this.subscriber = subscriber;
        this.client = client;
    }

    public void dispose() {
        client.worker.enqueue(new SubscriberTask(client, subscriber, 1));
    }
}
