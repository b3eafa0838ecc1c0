package intents;

import java.util.HashMap;
import java.util.Map;

/** Requests in flight by key, so that one key shares one request. */
public class PendingRequests {
    public final Map<String, Object> requests = new HashMap<>();
}
