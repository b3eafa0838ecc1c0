package bundle;

import model.Version;

public class NamedQuery {
    public final String name;
    public final BundledQuery bundledQuery;
    public final Version readTime;

    public NamedQuery(String name, BundledQuery bundledQuery, Version readTime) {
        this.name = name;
        this.bundledQuery = bundledQuery;
        this.readTime = readTime;
    }
}
