package remote;

import app.messaging.OnlineState;
import logging.Logger;

/** Tracks the client's online state; UNKNOWN becomes OFFLINE when the backend does not answer in time. */
public final class ConnectivityTracker {
    public OnlineState state = OnlineState.UNKNOWN;
    public Object timeoutTask;

    public void logIssue(String reason) {
        Logger.log(2, "OnlineStateTracker", "Could not reach Cloud Firestore backend. %s", reason);
    }

    public void setState(OnlineState state) {
        this.state = state;
    }
}
