package app.messaging;

/** On the client's worker: kind 0 adds a snapshots-in-sync subscriber, kind 1 removes it. */
public final class SubscriberTask implements Runnable {
    final Client client;
    final Subscriber subscriber;
    final int kind;

    public SubscriberTask(Client client, Subscriber subscriber, int kind) {
        this.client = client;
        this.subscriber = subscriber;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) client.syncSubscribers.add(subscriber);
        else client.syncSubscribers.remove(subscriber);
    }
}
