package app.messaging;

/** Told when all snapshot listeners are in sync with each other. */
public interface Subscriber {
}
