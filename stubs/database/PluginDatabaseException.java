package database;

import java.util.HashMap;
import java.util.Map;

import dbcore.DatabaseError;

/** A database error as the Dart side gets it: code, message and a details map of both. */
public class PluginDatabaseException extends Exception {
    public final String errorCode;
    public final String errorMessage;
    public final Map<String, Object> details = new HashMap<>();

    public PluginDatabaseException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        details.put("code", errorCode);
        details.put("message", errorMessage);
    }

    public static PluginDatabaseException fromError(DatabaseError error) {
        return new PluginDatabaseException(error.code, error.message);
    }

    public static PluginDatabaseException fromMessage(String message) {
        return new PluginDatabaseException("unknown", message == null ? "An unknown error occurred" : message);
    }
}
