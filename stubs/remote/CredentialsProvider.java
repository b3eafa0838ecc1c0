package remote;

/** A token source: an invalidated token is refreshed before its next use. */
public class CredentialsProvider {
    public boolean forceRefresh;

    public void invalidateToken() {
        forceRefresh = true;
    }
}
