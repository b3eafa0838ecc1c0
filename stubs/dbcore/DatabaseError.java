package dbcore;

public class DatabaseError {
    public final String code;
    public final String message;

    public DatabaseError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(DatabaseFailure failure) {
        return new DatabaseError(failure.code, failure.getMessage());
    }
}
