package app.messaging;

/** The client's online state. */
public enum Event {
    UNKNOWN, ONLINE, OFFLINE
}
