package dbcore;

/** A database operation failed with an error code such as "permission-denied". */
public class DatabaseFailure extends Exception {
    public final String code;

    public DatabaseFailure(String code, String message) {
        super(message);
        this.code = code;
    }
}
