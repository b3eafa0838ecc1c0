package scheduling;

import persistence.EventStore;

/** Uploads stored events; the event store also keeps the client health metrics. */
public class Uploader {
    public final EventStore eventStore;
    public final EventStore metricsStore;

    public Uploader(EventStore store) {
        eventStore = store;
        metricsStore = store;
    }
}
