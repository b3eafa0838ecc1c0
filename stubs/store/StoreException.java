package store;

public class StoreException extends Exception {
    public final StatusCode code;

    public StoreException(String message, StatusCode code) {
        super(message);
        this.code = code;
    }
}
