package ads;

/** Stands in for the ads SDK's wrapper around an ad manager. */
public final class AdWrapper {
    public final AdManager manager = new AdManager();
}
