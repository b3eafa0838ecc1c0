package auth;

public final class Account {
    public final String uid;

    public Account(String uid) {
        this.uid = uid;
    }
}
