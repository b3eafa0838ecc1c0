package errors;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import store.StoreException;

public final class ErrorDetails {
    /** The code ("permission-denied", or "unknown" for other errors) and message of the error. */
    public static Map<String, Object> fromException(Exception e) {
        Map<String, Object> details = new HashMap<>();
        details.put("code", e instanceof StoreException
                ? ((StoreException) e).code.name().toLowerCase(Locale.ROOT).replace('_', '-') : "unknown");
        details.put("message", e.getMessage());
        return details;
    }
}
