package app.messaging;

/** The client's online state. */
public enum OnlineState {
    UNKNOWN, ONLINE, OFFLINE
}
