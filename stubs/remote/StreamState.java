package remote;

/**
 * Only three states; Firestore's stream state also has Healthy, Error and Backoff.
 */
public enum StreamState {
    Initial, Starting, Open
}
