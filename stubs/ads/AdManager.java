package ads;

/** Stands in for the ads SDK's ad manager. */
public final class AdManager {
    public final Object controller = new Controller();
}
